/*
 * A Runnable whose constructor fixes a type, and run uses that type to pick the action and the
 * class to cast manager to. Type 0 pauses a RefreshScheduler and removes its queued refresh. Type
 * 1 ends video playback, type 2 sets the tracker's state to 3, and type 3 drops the measurement
 * client's service reference and calls r().
 */
package app.task;

import android.os.Handler;

import app.ads.AdStateTracker;
import app.ads.Marker;
import app.ads.PlaybackController;

import com.google.android.gms.internal.ads.e1_2;
import com.google.android.gms.measurement.internal.s_2;

import measurement.ConnectionHandler;

public final class CleanupTask implements Runnable {
    public final Object manager;
    /**
     * Must match the class stored in manager, since run casts by it. The constructors keep the two
     * in step.
     */
    public final int type;

    public CleanupTask(PlaybackController controller) {
        this.type = 1;
        this.manager = controller;
    }

    public CleanupTask(AdStateTracker stateTracker) {
        this.type = 2;
        this.manager = stateTracker;
    }

    public CleanupTask(ConnectionHandler connectionHandler) {
        this.type = 3;
        this.manager = connectionHandler;
    }

    public CleanupTask(RefreshScheduler scheduler) {
        this.type = 0;
        this.manager = scheduler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                RefreshScheduler scheduler = (RefreshScheduler) this.manager;
                scheduler.paused = true;
                // Only the queued runnable is removed, and pending stays true. That lets
                // LifecycleTask's case 0 later reschedule the saved request and delay.
                if (scheduler.pending) {
                    ((Handler) scheduler.handlerHolder.handler).removeCallbacks(scheduler.refreshRunnable);
                    return;
                }
                return;
            case 1:
                PlaybackController controller = (PlaybackController) this.manager;
                Marker marker = controller.playbackListener;
                if (marker != null) {
                    // The listener is assumed to be an e1_2, and any other Marker type would throw
                    // ClassCastException. It is told "ended" before e() is called.
                    e1_2 adVideo = (e1_2) marker;
                    adVideo.a("ended");
                    adVideo.e();
                    return;
                }
                return;
            case 2:
                AdStateTracker stateTracker = (AdStateTracker) this.manager;
                int sequence = AdStateTracker.sequence;
                stateTracker.setState(3);
                return;
            // Covers type 3, the ConnectionHandler constructor. The service reference is cleared
            // before r() runs.
            default:
                s_2 client = ((ConnectionHandler) this.manager).client;
                client.d = null;
                client.r();
                return;
        }
    }
}
