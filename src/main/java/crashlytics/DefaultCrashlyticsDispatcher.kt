/*
 * Connects Firebase Crashlytics to the AnalyticsTracker interface and uses it for just two things.
 * startSession applies the collection flag given at construction. trackSpeedTest copies the
 * event's username into Crashlytics' user id. Every other tracking call does nothing.
 */
package crashlytics

import analytics.AnalyticsKit
import analytics.AnalyticsTracker

import app.analytics2.BaseTrackable
import app.analytics2.JsonTrackable
import app.analytics2.MapSource
import app.analytics2.NamedTrackable
import app.analytics2.Trackable

import com.google.firebase.crashlytics.FirebaseCrashlytics

class DefaultCrashlyticsDispatcher(
    @JvmField val collectionEnabled: Boolean = true
) : AnalyticsTracker {

    /**
     * Set once in init and used by startSession and trackSpeedTest.
     */
    @JvmField
    val components: FirebaseCrashlytics
    override fun getName(): String {
        return "DefaultCrashlyticsDispatcher"
    }

    override fun setSessionId(sessionId: String) {
    }

    // Applies the collection setting to Crashlytics' data collection state.
    override fun startSession() {
        components.setCrashlyticsCollectionEnabled(collectionEnabled)
    }

    override fun trackLogin(tracker: NamedTrackable) {

    }

    override fun trackAppEvent(tracker: Trackable) {
    }

    // Passes the username on to Crashlytics as its user id.
    override fun trackSpeedTest(source: MapSource) {
        // The map is built with CrashlyticsKit.instance as tracker state. A missing or non-String
        // "username" makes this cast throw.
        val customAttribute =
            source.toMap(getTrackerState())["username"] as String
        components.setUserId(customAttribute)
    }

    override fun trackPurchase(tracker: JsonTrackable) {
    }

    override fun trackConnection(tracker: BaseTrackable) {

    }

    override fun reset() {

    }

    /**
     * Reports the constructor flag, not Crashlytics' own collection state.
     */
    override fun isEnabled(): Boolean {
        return collectionEnabled
    }

    override fun flush() {

    }

    override fun getTrackerState(): AnalyticsKit {
        return CrashlyticsKit.instance
    }

    init {
        // Needs Firebase to be initialized before this tracker is constructed.
        components = FirebaseCrashlytics.getInstance()
    }
}
