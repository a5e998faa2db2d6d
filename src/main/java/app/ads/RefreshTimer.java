/*
 * Holds refresh state: a configured millisecond timeout converted to nanoseconds, enabled on
 * creation, with lastRefreshTime starting at 0.
 */
package app.ads;

import java.util.concurrent.TimeUnit;

@Keep2
public final class RefreshTimer {
    public final long timeoutNanos;
    public boolean enabled;
    public long lastRefreshTime;

    public RefreshTimer() {
        timeoutNanos = TimeUnit.MILLISECONDS.toNanos(AdConfig.getInstance().get(AdConstants.REFRESH_TIMEOUT_MILLIS));
        enabled = true;
    }
}
