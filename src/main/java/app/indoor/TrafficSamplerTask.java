/*
 * Samples the device's total traffic every 200 ms and turns counter growth into download and
 * upload speeds on the shared ThroughputMonitor. Each raw speed joins a five-sample moving window.
 * Window averages that are not slow build a list of stable values, which is cleared when a new
 * average drifts beyond the configured jitter percentage. The list's mean is published once it
 * holds five entries, otherwise -1. It loops until interrupted or until an error, then resets both
 * published speeds to -1.
 */
package app.indoor;

import android.telephony.TelephonyManager;

import app.config.util.ConfigUtils;
import app.config.util.Logger2;
import app.config.util.NetworkUtils;
import app.stats.TelephonyProvider;

import com.bradania.android.sdk.Services.PassiveMeasurementsService;

import java.util.ArrayList;
import java.util.List;

public class TrafficSamplerTask implements Runnable {
    public final ThroughputMonitor monitor;

    public TrafficSamplerTask(ThroughputMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        try {
            boolean isRunning = PassiveMeasurementsService.isRunning;
            // Jitter percentages default to 30 and keep that value when the config or its jitter
            // settings cannot be read.
            double jitterDownload = 30.0;
            double jitterUpload = 30.0;

            try {
                monitor.session = ConfigUtils.getConfigForCaller(monitor.context, monitor.location, NetworkUtils.getCallerMethodName());
                if (monitor.session != null && monitor.session.getSettings() != null && monitor.session.getSettings().getJitterSettings() != null) {
                    jitterDownload = monitor.session.getSettings().getJitterSettings().getJitterDownload(monitor.context);
                    jitterUpload   = monitor.session.getSettings().getJitterSettings().getJitterUpload(monitor.context);
                }
            } catch (Exception e) {
                Logger2.logThrowable(e);
            }

            TelephonyProvider.getInstance().getTelephonyManager(monitor.context);

            List<Double> downloadSamplesWindow = new ArrayList<>();
            List<Double> uploadSamplesWindow = new ArrayList<>();
            List<Double> validDownloadSamplesList = new ArrayList<>();
            List<Double> validUploadSamplesList = new ArrayList<>();

            TelephonyManager tm = TelephonyProvider.getInstance().getTelephonyManager(monitor.context);

            // Thread.interrupted clears the flag when it reads it. An interrupt during the sleep
            // ends the loop through the InterruptedException catch instead.
            while (!Thread.interrupted()) {
                String methodInvocationType = NetworkUtils.getConnectionType(monitor.context, tm);

                long startTime = System.currentTimeMillis();
                double beforeRx = ThroughputMonitor.readTotalRx(monitor);
                double beforeTx = ThroughputMonitor.readTotalTx(monitor);

                Thread.sleep(200);

                long duration = System.currentTimeMillis() - startTime;
                double afterRx = ThroughputMonitor.readTotalRx(monitor);
                double afterTx = ThroughputMonitor.readTotalTx(monitor);

                // Counters are in megabytes, so the speeds come out in megabits per second
                double downloadBits = (afterRx - beforeRx) * 8;
                double uploadBits = (afterTx - beforeTx) * 8;

                // For example, 0.05 MB received in 200 ms is 0.4 megabits over 0.2 s, giving 2
                // Mbps.
                double currentDownloadSpeed = downloadBits / (duration / 1000.0);
                double currentUploadSpeed = uploadBits / (duration / 1000.0);

                // Appends under the lock that the drain methods use, so their copy-and-clear
                // cannot interleave with these adds.
                synchronized (monitor) {
                    if (monitor.recording) {
                        monitor.downloadSamples.add(currentDownloadSpeed);
                        monitor.uploadSamples.add(currentUploadSpeed);
                    }
                }

                // Allowed relative deviation of the moving average from the stable average
                double threshold = jitterDownload / 100.0;
                double uploadThreshold = jitterUpload / 100.0;

                // A change in the passive measurement service's running state drops the stable
                // values gathered before the switch.
                if (isRunning != PassiveMeasurementsService.isRunning) {
                    validDownloadSamplesList.clear();
                    validUploadSamplesList.clear();
                }

                downloadSamplesWindow.add(currentDownloadSpeed);
                if (downloadSamplesWindow.size() > 5) {
                    downloadSamplesWindow.remove(0);
                }

                double curAvgDownload = ThroughputMonitor.average(monitor, downloadSamplesWindow);

                if (!validDownloadSamplesList.isEmpty()) {
                    double prevAvg = ThroughputMonitor.average(monitor, validDownloadSamplesList);
                    // The divisor cannot be zero, because only averages at or above 0.384 enter
                    // the list. For example, with a stable mean of 10 and a threshold of 0.3, a
                    // window average of 12 deviates by 0.2 and keeps the list, while 14 deviates
                    // by 0.4 and clears it, so the speed returns to -1.
                    if (Math.abs(curAvgDownload - prevAvg) / prevAvg > threshold) {
                        validDownloadSamplesList.clear();
                    }
                    // This check runs before the current average is added, so the first published
                    // value needs five earlier stable averages, about six iterations or 1.2 s.
                    if (validDownloadSamplesList.size() >= 5) {
                        monitor.downloadSpeed = ThroughputMonitor.average(monitor, validDownloadSamplesList);
                    }
                    if (validDownloadSamplesList.size() < 5) {
                        monitor.downloadSpeed = -1;
                    }
                }

                // Slow averages never enter the stable list, so on a slow link the published speed
                // stays at -1.
                if (!monitor.isSlowConnection(curAvgDownload, methodInvocationType)) {
                    validDownloadSamplesList.add(curAvgDownload);
                }

                uploadSamplesWindow.add(currentUploadSpeed);
                if (uploadSamplesWindow.size() > 5) {
                    uploadSamplesWindow.remove(0);
                }

                double curAvgUpload = ThroughputMonitor.average(monitor, uploadSamplesWindow);

                // Upload follows the same window, drift and publish rules as download, using its
                // own threshold.
                if (!validUploadSamplesList.isEmpty()) {
                    double prevAvg = ThroughputMonitor.average(monitor, validUploadSamplesList);
                    if (Math.abs(curAvgUpload - prevAvg) / prevAvg > uploadThreshold) {
                        validUploadSamplesList.clear();
                    }
                    if (validUploadSamplesList.size() >= 5) {
                        monitor.uploadSpeed = ThroughputMonitor.average(monitor, validUploadSamplesList);
                    }
                    if (validUploadSamplesList.size() < 5) {
                        monitor.uploadSpeed = -1;
                    }
                }

                if (!monitor.isSlowConnection(curAvgUpload, methodInvocationType)) {
                    validUploadSamplesList.add(curAvgUpload);
                }

                isRunning = PassiveMeasurementsService.isRunning;
            }
        } catch (InterruptedException e) {
            // Thread interrupted
        } catch (Exception e) {
            Logger2.logThrowable(e);
            Logger2.logException(e);
        }
        // Reached after an interrupt or any caught error, so readers see -1 once sampling has
        // stopped.
        monitor.downloadSpeed = -1;
        monitor.uploadSpeed = -1;
    }
}
