/*
 * Samples the device-wide received and sent byte counters twice, one refresh interval apart,
 * converts the differences to megabits per second and hands a Status to the listener. Run it off
 * the main thread, because run() blocks for the whole interval. The monitor supplies both the
 * interval and the busy threshold.
 */
package app.indoor;

import android.net.TrafficStats;

import app.config.util.Logger2;
import app.config.util.NetworkUtils;

public class TrafficSpeedTask implements Runnable {

    public final UserTrafficMonitor monitor;
    public final UserTrafficMonitor.Listener listener;

    public TrafficSpeedTask(UserTrafficMonitor monitor, UserTrafficMonitor.Listener listener) {
        this.monitor = monitor;
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void run() {
        try {
            final long totalRxOld = TrafficStats.getTotalRxBytes();
            final long totalTxOld = TrafficStats.getTotalTxBytes();

            NetworkUtils.sleepQuietly(this.monitor.REFRESH_INTERVAL);

            final long totalRxNew = TrafficStats.getTotalRxBytes();
            final long totalTxNew = TrafficStats.getTotalTxBytes();

            final long rxDiffBytes = totalRxNew - totalRxOld;
            final long txDiffBytes = totalTxNew - totalTxOld;

            // Interval in seconds, e.g. 5000 ms gives 5.0.
            final double interval = this.monitor.REFRESH_INTERVAL / 1000d;

            // Megabits per second
            final double rxSpeed = rxDiffBytes * 8.0 / interval / 1E6;
            // Example: 3,200,000 received bytes over 5 s gives 3.2e6 * 8 / 5 / 1e6 = 5.12 Mbps.
            final double txSpeed = txDiffBytes * 8.0 / interval / 1E6;

            Logger2.logMessage("UserTrafficActivity::start(): rxDiffBytes -> " + rxDiffBytes
                    + " | "
                    + "txDiffBytes -> " + txDiffBytes
                    + " | "
                    + "speed: " + rxSpeed + " # " + txSpeed
                    );

            // Traffic counts as in use when either direction exceeds the threshold, so 5.12 Mbps
            // down with 0 up is still in use.
            this.listener.onStatus(this.monitor.new Status(
                    ( (rxSpeed > this.monitor.THRESHOLD) || (txSpeed > this.monitor.THRESHOLD) ),
                    NetworkUtils.roundDouble(rxSpeed, 2),
                    NetworkUtils.roundDouble(txSpeed, 2)
            ));

        } catch (Exception ex) {
            Logger2.logThrowable(ex);
            // A failed sample is reported as in use with -1 speeds, so a listener never takes an
            // error for an idle link.
            this.listener.onStatus(this.monitor.new Status(true, -1, -1));
        }
    }
}
