/*
 * Allows at most one successful acquire per interval, measured on the elapsed-realtime clock, with
 * the check and the update done together under a lock.
 */
package app.ads;

import android.os.SystemClock;

import app.task.g0_2;
import com.google.android.gms.common.util.Clock;

import java.util.Objects;

@Keep2
public final class RateLimiter {

    public long lastAttemptMillis;

    public Object lock;

    public final boolean tryAcquire() {
        synchronized (this.lock) {
            Clock clock = (Clock) g0_2.k();
            Objects.requireNonNull(clock);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Example: with a 1000 ms interval, a success at 5000 refuses calls until 6000, when
            // the next call succeeds.
            if (this.lastAttemptMillis + this.intervalMillis > elapsedRealtime) {
                return false;
            }

            this.lastAttemptMillis = elapsedRealtime;
            return true;
        }
    }

    public long intervalMillis;

public RateLimiter(long intervalMillis) {

    this.lock = new Object();
    // Long.MIN_VALUE makes the first call succeed, because adding a non-negative interval still
    // gives a very negative sum.
    this.lastAttemptMillis = Long.MIN_VALUE;
    this.intervalMillis = intervalMillis;
}
}
