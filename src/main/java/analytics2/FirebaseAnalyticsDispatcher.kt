/*
 * Forwards analytics calls from the AnalyticsTracker interface to Firebase Analytics. startSession
 * applies the enabled flag to collection and sets a default release-code parameter.
 * trackConnection logs named events, trackSpeedTest sets the Firebase user id and reset clears
 * stored analytics data.
 */
package analytics2

import android.content.Context
import android.os.Bundle
import analytics.AnalyticsTracker
import analytics.AnalyticsKit
import androidx.core.os.bundleOf
import app.analytics2.BaseTrackable
import app.analytics2.JsonTrackable
import app.analytics2.MapSource
import app.analytics2.NamedTrackable
import app.analytics2.Trackable
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale

class FirebaseAnalyticsDispatcher(context: Context, private val enabled: Boolean = true) : AnalyticsTracker {

    private val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    override fun isEnabled() = enabled

    override fun getName() = "DefaultFirebaseAnalyticsDispatcher"

    override fun getTrackerState(): AnalyticsKit = FirebaseTrackerState.instance

    override fun flush() {
    }

    override fun startSession() {
        analytics.setAnalyticsCollectionEnabled(enabled)
        val environmentBundle = Bundle().apply {
            // Locale.ROOT keeps the upper-casing independent of the device language, and default
            // parameters are attached to every event logged after this call.
            putString("app_release_code", "production".uppercase(Locale.ROOT))
        }
        analytics.setDefaultEventParameters(environmentBundle)
    }

    override fun setSessionId(id: String) {
    }

    override fun trackAppEvent(trackable: Trackable) {
    }

    override fun trackLogin(trackable: NamedTrackable) {
    }

    override fun trackPurchase(trackable: JsonTrackable) {
    }

    override fun trackSpeedTest(trackable: MapSource) {
        // Throws if the map has no username entry or that entry is not a String.
        analytics.setUserId(trackable.toMap(getTrackerState())["username"] as String)
    }

    override fun trackConnection(trackable: BaseTrackable) {
        // Each property entry becomes a key-value pair for bundleOf, which throws for value types
        // a Bundle cannot hold.
        bundleOf(*trackable.buildProperties(getTrackerState()).toList().toTypedArray()).also {
            analytics.logEvent(trackable.getEventName(getTrackerState()), it)
        }
    }

    override fun reset() {
        analytics.resetAnalyticsData()
    }
}
