package crashlytics

import android.content.SharedPreferences

import bb.g_2

import analytics.AnalyticsKit
import analytics.AnalyticsTracker

import fb.l0_2
import fb.u_2

import app.analytics2.BaseTrackable
import app.analytics2.JsonTrackable
import app.analytics2.MapSource
import app.analytics2.NamedTrackable
import app.analytics2.Trackable

import y8.e_2

/**
 * Reports itself enabled based on the constructor flag alone. Only startSession and trackSpeedTest
 * do any work; the other hooks are left empty on purpose.
 */
class DefaultCrashlyticsDispatcher(
    @JvmField val collectionEnabled: Boolean = true
) : AnalyticsTracker {

    @JvmField
    val components: g_2
    override fun getName(): String {
        return "DefaultCrashlyticsDispatcher"
    }

    override fun setSessionId(sessionId: String) {
    }

    // Applies the collection setting to Crashlytics' data collection state and stores it.
    override fun startSession() {
        val arbiter = components.a.b
        val enabled: Boolean? = collectionEnabled
        // The setting and its stored copy change together under the arbiter's lock, so anyone else
        // holding that lock never sees one updated without the other.
        synchronized(arbiter) {
            if (enabled != null) {
                arbiter.f = false
            }
            val resolved: Boolean? = if (enabled != null) {
                enabled
            } else {
                val app = arbiter.b
                app.a()
                arbiter.a(app.a)
            }
            arbiter.g = resolved
            val editor: SharedPreferences.Editor = arbiter.a.edit()
            if (enabled != null) {
                editor.putBoolean("firebase_crashlytics_collection_enabled", enabled)
            } else {
                editor.remove("firebase_crashlytics_collection_enabled")
            }
            // commit() writes synchronously, so the preference is on disk before the state below
            // is re-checked.
            editor.commit()
            synchronized(arbiter.c) {
                if (arbiter.b()) {
                    // The e flag makes each branch run only when the arbiter.b() result differs
                    // from the last recorded one, not on every call.
                    if (!arbiter.e) {
                        arbiter.d.b(null)
                        arbiter.e = true
                    }
                } else if (arbiter.e) {
                    arbiter.d = e_2()
                    arbiter.e = false
                }
            }
        }
    }

    override fun trackLogin(tracker: NamedTrackable) {

    }

    override fun trackAppEvent(tracker: Trackable) {
    }

    // Passes the username on to Crashlytics and persists it in the background.
    override fun trackSpeedTest(source: MapSource) {
        val customAttribute =
            source.getAttributes(getTrackerState())["username"] as String
        val crashlytics = this.components.a.f
        crashlytics.d.a = (crashlytics.d.b as l0_2).b(customAttribute)
        crashlytics.e.b(u_2(crashlytics, crashlytics.d))
    }

    override fun trackPurchase(tracker: JsonTrackable) {
    }

    override fun trackConnection(tracker: BaseTrackable) {

    }

    override fun reset() {

    }

    override fun isEnabled(): Boolean {
        return collectionEnabled
    }

    override fun flush() {

    }

    override fun getTrackerState(): AnalyticsKit {
        return CrashlyticsKit.instance
    }

    init {
        // Components are looked up once, at construction, and reused for every call.
        components = g_2.a()
    }
}
