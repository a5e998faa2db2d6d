/*
 * Holds shared throughput state for the process. TrafficSamplerTask fills it from TrafficStats
 * counters, publishing smoothed download and upload speeds and, while recording is on, raw
 * per-sample speeds. Readers pull samples through the drain methods, which copy and clear under
 * the same monitor lock the sampler takes when appending. Separately, takeSnapshot stores raw byte
 * counters and computeDeltas returns the bytes moved since that snapshot.
 */
package app.indoor;

import android.content.Context;
import android.location.Location;
import android.net.TrafficStats;

import app.config.util.Logger2;
import app.model.Config;

import java.util.ArrayList;
import java.util.List;

public class ThroughputMonitor {
    public static volatile ThroughputMonitor instance;

    public Thread sampleThread = null;
    public Thread trackerThread = null;
    public Config session = null;
    public Context context = null;
    public Location location = null;

    /**
     * A value of -1 means no stable speed yet; TrafficSamplerTask also sets it back to -1 when it
     * stops.
     */
    public volatile double downloadSpeed = -1.0;
    public volatile double uploadSpeed = -1.0;

    // Recorded sample buffers
    public volatile List<Double> downloadSamples = new ArrayList<>();
    public volatile List<Double> uploadSamples = new ArrayList<>();
    /**
     * The sampler appends to downloadSamples and uploadSamples only while this is true; reset
     * turns it off and empties both lists.
     */
    public volatile boolean recording = false;

    // Pending sample buffers
    public volatile List<Double> pendingDownloads = new ArrayList<>();
    public volatile List<Double> pendingUploads = new ArrayList<>();
    public volatile boolean active = false;

    // Traffic counters snapshot
    public long snapshotTotalRx = 0;
    public long snapshotTotalTx = 0;
    public long snapshotMobileRx = 0;
    public long snapshotMobileTx = 0;

    public static ThroughputMonitor getInstance() {
        if (instance == null) {
            synchronized (ThroughputMonitor.class) {
                if (instance == null) {
                    instance = new ThroughputMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * Converts bytes to megabytes by dividing by 1,000,000, the unit TrafficSamplerTask turns into
     * megabits per second.
     */
    public static double readTotalTx(ThroughputMonitor monitor) {
        return TrafficStats.getTotalTxBytes() / 1000000.0d;
    }

    public static double average(ThroughputMonitor monitor, List<Double> samples) {
        if (!samples.isEmpty()) {
            double sum = 0.0;
            for (Double d : samples) {
                sum += d;
            }
            double result = sum / samples.size();
            // A negative mean is clamped to 0, and an empty list also gives 0. For example, [2.0,
            // -4.0] averages -1.0 and returns 0.
            return result >= 0.0 ? result : 0.0;
        }
        return 0.0;
    }

    public static double readTotalRx(ThroughputMonitor monitor) {
        return TrafficStats.getTotalRxBytes() / 1000000.0d;
    }

    /**
     * Speeds are in megabits per second. Any speed below 0.384 is slow on every network type; the
     * listed types only reach that result earlier through the 0.064 and 0.128 checks. For example,
     * 0.1 on HSPA and 0.1 on LTE both return true.
     */
    public boolean isSlowConnection(final double speed, final String networkType) {
        if (speed < 0.064 && ("GPRS".contentEquals(networkType) || "EDGE".contentEquals(networkType) || "CDMA".contentEquals(networkType) || "1xRTT".contentEquals(networkType) || "IDEN".contentEquals(networkType) || "GSM".contentEquals(networkType)
            )) {
            return true;
        }
        if (speed < 0.128 && ("UMTS".contentEquals(networkType) || "EVDO_0".contentEquals(networkType) || "EVDO_A".contentEquals(networkType) || "HSUPA".contentEquals(networkType) || "HSDPA".contentEquals(networkType) || "EVDO_B".contentEquals(networkType)
                || "EHRPD".contentEquals(networkType) || "HSPAP".contentEquals(networkType) || "HSPA".contentEquals(networkType) || "TD_SCDMA".contentEquals(networkType))) {
            return true;
        }
        return speed < 0.384;
    }

    public ThroughputMonitor() {
    }

    public synchronized void reset() {
        recording = false;
        downloadSamples.clear();
        uploadSamples.clear();
    }

    public synchronized List<Double> drainDownloadSamples() {
        // Copy and clear happen under the lock, so a sample the sampler adds lands either in this
        // copy or in the next one.
        List<Double> copy = new ArrayList<>(downloadSamples);
        downloadSamples.clear();
        return copy;
    }

    public synchronized List<Double> drainUploadSamples() {
        List<Double> copy = new ArrayList<>(uploadSamples);
        uploadSamples.clear();
        return copy;
    }

    public synchronized List<Double> drainPendingDownloads() {
        List<Double> copy = new ArrayList<>(pendingDownloads);
        pendingDownloads.clear();
        return copy;
    }

    public synchronized List<Double> drainPendingUploads() {
        List<Double> copy = new ArrayList<>(pendingUploads);
        pendingUploads.clear();
        return copy;
    }

    public void takeSnapshot() {
        try {
            snapshotTotalRx = TrafficStats.getTotalRxBytes();
            snapshotTotalTx = TrafficStats.getTotalTxBytes();
            snapshotMobileRx = TrafficStats.getMobileRxBytes();
            snapshotMobileTx = TrafficStats.getMobileTxBytes();
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }
    }

    /**
     * The order is total received, total sent, mobile received, mobile sent, all in raw bytes.
     * Without a prior takeSnapshot the snapshots are zero, so the full counters come back.
     */
    public Long[] computeDeltas() {
        return new Long[]{
            TrafficStats.getTotalRxBytes() - snapshotTotalRx,
            TrafficStats.getTotalTxBytes() - snapshotTotalTx,
            TrafficStats.getMobileRxBytes() - snapshotMobileRx,
            TrafficStats.getMobileTxBytes() - snapshotMobileTx
        };
    }
}
