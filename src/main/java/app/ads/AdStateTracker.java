/*
 * Tracks an integer state under one lock, changing it only by compare-and-set transitions. State 3
 * reverts to 1 once a configured expiry has passed since it was entered. Each transition runs that
 * expiry check first, so a stale 3 is treated as 1 before the comparison.
 */
package app.ads;

import app.task.g0_2;
import com.google.android.gms.common.util.Clock;

import java.util.Objects;

public final class AdStateTracker {
    public final Object lock;
    public volatile int state;
    public volatile long lastChangeMillis;

    /**
     * Moves to the target state only if the current state equals the given source state; otherwise
     * the call does nothing.
     */
    public final void transitionState(int from, int to) {
        this.resetIfExpired();
        Clock clock = (Clock) g0_2.k();
        Objects.requireNonNull(clock);
        long now = System.currentTimeMillis();
        Object object = this.lock;
        synchronized(object) {
            if (this.state != from) {
                return;
            }
            this.state = to;
            // Only entering state 3 records a timestamp, and resetIfExpired measures the expiry
            // from it.
            if (this.state == 3) {
                this.lastChangeMillis = now;
            }
            return;
        }
    }

    public final void resetIfExpired() {
        Clock clock = (Clock) g0_2.k();
        Objects.requireNonNull(clock);
        long now = System.currentTimeMillis();
        Object object = this.lock;
        synchronized(object) {
            // Example: entered at 1000 ms with an expiry of 500, a check at 1400 keeps state 3,
            // and a check at 1500 resets it to 1.
            if (this.state != 3 || this.lastChangeMillis + (Long) AdConfig.getInstance().get(AdConstants.stateExpiryMillis) > now) {
                return;
            }
            this.state = 1;
            return;
        }
    }

    /**
     * The config argument is not stored, and every tracker starts in state 1.
     */
    public AdStateTracker(StateTrackerConfig stateTrackerConfig) {
        this.lock = new Object();
        this.state = 1;
        this.lastChangeMillis = 0;
    }
}
