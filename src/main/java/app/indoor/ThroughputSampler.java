/*
 * Samples traffic until its thread is interrupted. Each pass reads ThroughputMonitor's total
 * receive and transmit counts around a 200 ms sleep and converts the change to bits per second.
 * While the monitor is active, it appends the rounded rates to the monitor's pending download and
 * upload lists under the monitor's lock.
 */
package app.indoor;

import app.config.util.Logger2;
import app.config.util.NetworkUtils;

public class ThroughputSampler implements Runnable {
    public final ThroughputMonitor meter;
    public ThroughputSampler(ThroughputMonitor m) { meter = m; }

    @Override
    public void run() {
        try {
            while (!Thread.interrupted()) {
                long start = System.currentTimeMillis();
                double rxStart = ThroughputMonitor.readTotalRx(meter);
                double txStart = ThroughputMonitor.readTotalTx(meter);

                // sample window
                Thread.sleep(200);

                // Divides by the measured elapsed time rather than 200, because sleep can overrun.
                // For example, 5000 bytes over 250 ms gives 5000 × 8 / 0.25 = 160 000 bit/s.
                long elapsed = System.currentTimeMillis() - start;
                double dRx = ThroughputMonitor.readTotalRx(meter) - rxStart;
                double dTx = ThroughputMonitor.readTotalTx(meter) - txStart;

                // bits per second
                double dl = (dRx * 8.0) / (elapsed / 1000.0);
                double ul = (dTx * 8.0) / (elapsed / 1000.0);

                if (meter.active) {
                    synchronized (meter) {
                        // Negative rates are skipped, and download and upload are checked
                        // separately.
                        if (dl >= 0)
                            meter.pendingDownloads.add(NetworkUtils.roundDouble(dl, 2));
                        if (ul >= 0)
                            meter.pendingUploads.add(NetworkUtils.roundDouble(ul, 2));
                    }
                }
            }
        } catch (Exception e) {
            // An interrupt during sleep throws InterruptedException, which ends the loop here
            // after logging.
            Logger2.logThrowable(e);
        }
    }
}
