/*
 * Polls the e1_2 player's video view and sends "timeupdate" events with the position in seconds,
 * looping through o0_2.h. Setting stopped ends the loop at the next run.
 */
package app.ads;

import com.google.android.gms.internal.ads.e1_2;
import com.google.android.gms.internal.ads.o0_2;

@Keep2
public final class PlaybackTimeUpdater implements Runnable {
    public e1_2      player;

    public           boolean stopped = false;

    public PlaybackTimeUpdater(e1_2 player) {
        this.player = player;
    }

    // Reports the playback position and reschedules itself every 250 ms until stopped
    @Override
    public final void run() {
        // stopped is checked only here, so one pending run may still fire after it is set, but
        // that run neither reports nor reposts.
        if (!stopped) {
            VideoPlayerView videoView = player.f;

            // With no view the report is skipped, but the task still reposts itself.
            if (videoView != null) {
                long videoCurrentTime = videoView.getCurrentPosition();

                // Only a changed, positive position is sent; for example, 1500 ms is reported as
                // "1.5" and then stored in player.k.
                if (player.k != videoCurrentTime && videoCurrentTime > 0L) {
                    player.a("timeupdate", new String[]{"time", String.valueOf((float) videoCurrentTime / 1000.0F)});
                    player.k = videoCurrentTime;
                }
            }

            // Removing any pending copy first keeps at most one instance of this task queued, even
            // if run is also called from elsewhere.
            o0_2.h.removeCallbacks(this);
            o0_2.h.postDelayed(this, 250L);
        }
    }
}
