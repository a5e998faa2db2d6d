/*
 * A Runnable with three modes fixed by the constructor. Type 0 resumes a RefreshScheduler and
 * replays a deferred refresh, which undoes CleanupTask's case 0. Type 1 restarts the playback time
 * updater. Type 2 records that the app went to the background: it updates engagement time and logs
 * an "_ab" event.
 */
package app.task;

import android.os.Bundle;

import app.ads.Marker;
import app.ads.PlaybackController;
import app.ads.PlaybackTimeUpdater;

import com.google.android.gms.internal.ads.e1_2;
import com.google.android.gms.internal.ads.o0_2;
import com.google.android.gms.measurement.internal.v_2;

import measurement.BackgroundTransition;
import measurement.EngagementTracker;
import measurement.FeatureFlags;
import measurement.LifecycleTracker;

public final class LifecycleTask implements Runnable {
    public final Object manager;
    public final int type;

    public LifecycleTask(BackgroundTransition transition) {
        this.type = 2;
        this.manager = transition;
    }

    public LifecycleTask(PlaybackController controller) {
        this.type = 1;
        this.manager = controller;
    }

    public LifecycleTask(RefreshScheduler scheduler) {
        this.type = 0;
        this.manager = scheduler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                RefreshScheduler scheduler = (RefreshScheduler) this.manager;
                scheduler.paused = false;
                // pending is cleared before the saved request and delay are rescheduled.
                if (scheduler.pending) {
                    scheduler.pending = false;
                    scheduler.schedule(scheduler.pendingRequest, scheduler.pendingDelay);
                    return;
                }
                return;
            case 1:
                PlaybackController controller = (PlaybackController) this.manager;
                Marker marker = controller.playbackListener;
                if (marker != null) {
                    e1_2 adVideo = (e1_2) marker;
                    PlaybackTimeUpdater playbackTimeUpdater = adVideo.d;
                    playbackTimeUpdater.stopped = false;
                    // Removing the updater before posting it again keeps only one copy queued. The
                    // first tick comes 250 ms later, and the ViewTask is posted to run without
                    // delay.
                    o0_2.h.removeCallbacks(playbackTimeUpdater);
                    o0_2.h.postDelayed(adVideo.d, 250L);
                    o0_2.h.post(new ViewTask(adVideo));
                    return;
                }
                return;
            // Handles type 2, the BackgroundTransition constructor. It must run on the tracker's
            // worker, which checkOnWorker verifies.
            default:
                final LifecycleTracker tracker = (LifecycleTracker) ((BackgroundTransition) this.manager).holder.b;
                long eventTime = ((BackgroundTransition) this.manager).eventTime;
                long clockTime = ((BackgroundTransition) this.manager).clockTime;
                tracker.checkOnWorker();
                tracker.runtime.getLogger().trace.log("Application going to the background");
                boolean engaged = true;
                // The background flag is set before the restriction check, so it is recorded even
                // when settings are restricted.
                tracker.runtime.getPreferences().inBackground.set(true);
                Bundle bundle = new Bundle();
                // Restricted settings skip cancelling the timer and recording engagement. The
                // "_ab" event is still logged, with an empty bundle.
                if (!tracker.runtime.settings.isRestricted()) {
                    tracker.engagement.timer.cancel();
                    if (tracker.runtime.settings.isFeatureEnabled(null, FeatureFlags.ENGAGEMENT_TIME)) {
                        EngagementTracker engagement = tracker.engagement;
                        // Engagement time is the clock delta since the last update. For example, a
                        // lastTime of 1000 and a clockTime of 6000 put _et = 5000 into the bundle,
                        // and lastTime becomes 6000.
                        long previousTime = engagement.lastTime;
                        engagement.lastTime = clockTime;
                        bundle.putLong("_et", clockTime - previousTime);
                        v_2.w(tracker.runtime.getScreenTracker().current(true), bundle, true);
                    } else {
                        // With the feature off, no _et is added and record receives engaged false.
                        engaged = false;
                    }
                    tracker.engagement.record(false, engaged, clockTime);
                }
                // The event is stamped with eventTime, not clockTime, and logged with origin
                // "auto".
                tracker.runtime.getEventLogger().logEvent("auto", "_ab", eventTime, bundle);
                return;
        }
    }
}
