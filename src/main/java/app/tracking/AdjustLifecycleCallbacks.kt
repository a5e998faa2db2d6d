/*
 * Forwards each activity's resume and pause to Adjust and uses a count of started activities to
 * detect when the app moves between foreground and background. The step from zero to one started
 * activity marks foreground and logs an auto login once attribution exists. The step back to zero
 * marks background and flushes the tracker's sink.
 */
package app.tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import analytics.AnalyticsReporter
import com.adjust.sdk.Adjust
import com.gartedex.App
import dagger.hilt.android.EntryPointAccessors

/**
 * Lifecycle callbacks for Adjust and analytics tracking.
 * Tracks app foreground/background transitions.
 */
class AdjustLifecycleCallbacks(
    app: App
) : Application.ActivityLifecycleCallbacks {

    val tracker: AnalyticsReporter

    init {
        // Inject analytics tracker
        val entryPoint = EntryPointAccessors
            .fromApplication(app.applicationContext, TrackerEntryPoint::class.java)
        tracker = entryPoint.tracker
    }

    /**
     * Entry point that supplies the analytics tracker.
     */
    interface TrackerEntryPoint {
        val tracker: AnalyticsReporter
    }

    companion object {
        /**
         * Kept in the companion, so the count is shared by every instance; it stays correct only
         * if each start is matched by a stop.
         */
        var startedActivityCount = 0
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
    }

    override fun onActivityResumed(activity: Activity) {
        Adjust.onResume()
    }

    override fun onActivityStarted(activity: Activity) {
        startedActivityCount++

        // App moved to foreground
        if (startedActivityCount == 1 && Adjust.getAttribution() != null) {
            tracker.trackAutoLogin()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivityCount--

        // App moved to background
        if (startedActivityCount == 0) {
            // App is in background
            tracker.sink.flush()
        }
    }
}
