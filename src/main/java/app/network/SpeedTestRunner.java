/*
 * Runs one complete network speed test on its own thread: server lookup, ping, multi-threaded
 * download, then upload. Each stage is reported to a SpeedTestListener through a main-looper
 * Handler using integer message codes 1 to 15. While the transfers run, side threads sample Wi-Fi
 * link speed and RSSI, ping the Wi-Fi gateway, count cell signal readings and record telephony
 * state changes. UPnP router counters are read before and after each transfer to estimate traffic
 * from other devices on the network. The test thread writes its figures into public fields, and
 * the end of run() collects them into a SpeedTestResult. That result is then posted from a
 * separate thread to a results service and to a log endpoint; a log upload that keeps failing is
 * stored in the local database for a later attempt.
 */
package app.network;

import android.content.Context;
import android.location.Location;
import android.net.TrafficStats;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.SparseIntArray;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.bradania.android.sdk.Room.AppDatabase;

import app.background.BundleHelper;
import app.backup.BackupData;
import app.device.DebugCounters;
import app.indoor.Gdpr;
import app.indoor.IndoorOutdoorHelper;
import app.indoor.UpnpInternetStats;
import app.probe.ProbeCommands;
import app.probe.ProbeCommandsManager;
import app.signal.ConnectionInfo;
import app.signal.PhoneState;
import app.speedtest.model.ServerInfo;
import app.speedtest.model.SpeedTestListener;
import app.speedtest.model.SpeedTestOptions;
import app.speedtest.model.SpeedTestResult;
import app.speedtest.model2.CellSignalInfo;
import app.stats.TelephonyProvider;
import app.config.util.ConfigUtils;
import app.config.util.DebugLogger;
import app.config.util.LocationUtils;
import app.config.util.Logger2;
import app.config.util.NetworkUtils;
import app.config.util.PingUtils;
import app.config.util.PreferencesUtils;
import config.AppConfig;
import callblock.SignalRecorder;
import location.LocationCallback;
import speedtest.DownloadThread;
import speedtest.UploadThread;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Runnable so startTest can hand this object to a new Thread. An instance runs one test
 * at a time, and testThread being non-null marks a test in progress.
 */
public class SpeedTestRunner implements Runnable {
    /**
     * Receives the stage callbacks on the main thread. When it is null, sendCallbackMessages
     * returns before dispatching, so events are only logged by the handler.
     */
    public SpeedTestListener testListener;
    /**
     * May be null at construction; run() then looks up a server. A serverId of 0 marks a custom
     * server whose customDownloadUrl and customUploadUrl are used as given and whose results are
     * not posted to the results service.
     */
    public ServerInfo server;
    public Context context;
    public TelephonyManager telephonyManager;
    /**
     * Boxed subscription id captured in startTest; run() unboxes it to pick the matching
     * PhoneState after the transfers.
     */
    public Integer defaultSubId;
    /**
     * Non-null while a test runs, and startTest returns early in that case. Each exit path of
     * run() sets it back to null, including the failure and early-stop returns.
     */
    public Thread testThread;
    /**
     * initTestOptions2 copies values into this instance instead of replacing it, so the object
     * passed into the result builder is this same instance.
     */
    public SpeedTestOptions testOptions = new SpeedTestOptions();
    /**
     * Sliding window of interval download speeds, keyed by the System.currentTimeMillis value at
     * insertion and holding bits-per-millisecond (kbps) values; two samples in the same
     * millisecond share a key and the later one wins.
     */
    public TreeMap<Long, Long> downloadWindow = new TreeMap<>();
    public TreeMap<Long, Long> uploadWindow = new TreeMap<>();
    /**
     * Volatile because another thread sets it to request a stop. run() checks it before and after
     * the ping stage, and the transfer loops check it on each sample.
     */
    public volatile boolean stopRequested = false;
    public boolean pingRunning;
    public boolean wifiSamplingRunning;
    /**
     * Percent deviation of link speed or of RSSI level above which run() sets isUnstableWifi and
     * sends a code 15 warning; 15.0 means a deviation of 15.1% already triggers it.
     */
    public double wifiUnstableThreshold = 15.0; // %

    // Stages states. Events are flowing in SpeedTestListener
    public int state;
    /**
     * Percent of the stage time elapsed. The upload stage writes its own progress into this same
     * field, so after a full test it holds the upload value of 100.
     */
    public int downloadProgress;
    public int pingMs; // in ms
    public double jitterMs; // in ms
    /**
     * During the stage this holds the smoothed live estimate sent with progress events; at the end
     * of the stage it is overwritten with the last raw estimate.
     */
    public double downloadMbps;
    public double uploadMbps;
    public long startTime; // in ms
    public long endTime; // in ms
    /**
     * Mebibytes (bytes / 1024 / 1024) counted by the workers, rounded to four decimals at the end
     * of the stage.
     */
    public double downloadTransferredMb;
    public double uploadTransferredMb;
    public int downloadThreadsUsed;
    public int uploadThreadsUsed;
    /**
     * Filled asynchronously by the location callback registered in run(). A value of 0.0 is
     * treated as "no fix", and the city lookup at the end of run() is skipped then.
     */
    public double latitude;
    public double longitude;
    public double accuracy;
    public double altitude;
    public float speed;

    /**
     * Bound to the main looper in startTest; before that, sendHandlerMessage drops every message.
     */
    public Handler handler;
    /**
     * These sample lists are created fresh at the start of each run(). Sampler threads append to
     * them while the transfers run, and the test thread reads them after stopTestThreads.
     */
    public ArrayList<Double> wifiLinkSpeeds;
    public ArrayList<Double> pingToRouterSamples;
    public ArrayList<Integer> rssiSamples;
    public ArrayList<Integer> downloadThreadSamples;
    public ArrayList<Integer> uploadThreadSamples;
    public Thread pingThread;
    public Thread listenerThread;
    public PhoneStateListener phoneStateListener;
    /**
     * Counts filled once per second by SignalRecorder from the signal sampler thread; a clone is
     * handed to prepareLogs so later writes do not reach the log.
     */
    public SparseIntArray cellSignalCounts;
    public Thread signalSamplerThread;
    public Thread wifiSamplerThread;
    /**
     * Timestamped ServiceState strings written by the listener thread. Both the writer and
     * prepareLogs synchronize on the map itself.
     */
    public HashMap<Long, String> serviceStateMap;
    public HashMap<Long, String> signalStrengthMap;
    /**
     * md5Hex of the last recorded ServiceState string; a new state whose hash matches is not
     * stored again.
     */
    public String serviceStateHistory = "";
    public String signalStrengthHistory = "";

    /**
     * Set after the transfers when link speed or RSSI varied beyond wifiUnstableThreshold;
     * prepareLogs adds it to the JSON only when true.
     */
    public boolean isUnstableWifi = false;
    /**
     * Set when measured cross traffic exceeds 10% of the test speed in either direction.
     */
    public boolean isCrossTraffic = false;

    /**
     * Round-trip samples from the ping stage, copied from PingUtils; passed to the result as
     * pre-test ping samples.
     */
    public List<Float> pingSamples;

    /**
     * State 0 means not started; startTest moves it to 1.
     */
    public SpeedTestRunner(ServerInfo server) {
        this.server = server;
        testThread = null;
        state = 0;
    }

    /**
     * Must be called before any stage method, since it creates the Handler that all events pass
     * through. Only the application context is kept, so an Activity passed in is not retained.
     */
    public void startTest(Context context) {
        this.telephonyManager = TelephonyProvider.getInstance().getTelephonyManager(context);
        this.defaultSubId = TelephonyProvider.getInstance().getDefaultDataSubId();

        this.context = context.getApplicationContext();

        // Messages posted from the test thread and the sampler threads are handled on the main
        // thread, so listener callbacks can touch the UI.
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // update value or access to GUI
                if (msg.obj instanceof Double[]) {
                    Double[] array = (Double[]) msg.obj;
                    Logger2.logMessage("! Handler event -> " + msg.what + " : " + Arrays.toString(array));
                } else {
                    Logger2.logMessage("! Handler event -> " + msg.what + " : " + String.valueOf(msg.obj));
                }

                // Forwards every message, whatever its code, to the listener dispatch.
                SpeedTestRunner.this.sendCallbackMessages(msg.what, msg.obj); // processing stages
            }
        };

        // The Handler is replaced before this check, so a repeated call while a test is running
        // still swaps in a new Handler and only then returns.
        if (this.testThread != null) {
            Logger2.logMessage("startAsync:testThread != null");
            return;
        }

        // Clears the static value read by prepareLogs so a value left over from an earlier test is
        // not logged with this one.
        ProbeCommands.cfInfo = "";
        this.stopRequested = false;
        // State and code 1 are sent before the figures are reset; the listener runs later on the
        // main thread in any case.
        this.state = 1;
        sendHandlerMessage(1, true);
        this.downloadProgress = 0;
        this.pingMs = 0;
        this.jitterMs = 0F;
        this.downloadMbps = 0.0;
        this.uploadMbps = 0.0;
        this.startTime = 0L;
        this.endTime = 0L;
        this.downloadTransferredMb = 0d;
        this.uploadTransferredMb = 0d;
        this.downloadThreadsUsed = 0;
        this.uploadThreadsUsed = 0;
        this.latitude = 0.0;
        this.longitude = 0.0;
        this.accuracy = 0.0;
        this.altitude = 0.0;
        this.speed = 0f;

        // run() executes on this new thread; every stage method is called from there.
        this.testThread = new Thread(this);
        this.testThread.start();
    }

    /**
     * Runs on the main thread. It maps each message code to one listener method and casts or
     * parses the payload according to that code. Catching Throwable means a payload of the wrong
     * type or an exception thrown by the listener is logged instead of escaping into the Handler.
     */
    private void sendCallbackMessages(int msgWhat, Object msgObj) {
        try {
            if (this.testListener == null) {
                return;
            }

            // String.valueOf turns a null payload into "null". Codes 5 and 7 parse this string
            // back to a double; the stage methods send a Double there.
            String sStringObjMessage = String.valueOf(msgObj);
            Integer[] pingResult;
            SpeedTestResult testResult;
            double speedMbps;
            int progress;
            double speedDl;
            double transferredDl;

            switch (msgWhat) {
                case 1:
                    // Signals the beginning of the testing process.
                    testListener.onTestStarted();
                    break;

                case 2:
                    // Signals the beginning of the Ping test.
                    testListener.onPingStarted();
                    break;

                case 3:
                    // Signals the end of the Ping test.
                    pingResult = (Integer[]) msgObj;
                    Integer pingMs = pingResult[0];
                    Integer jitterMs = pingResult[1];
                    testListener.onPingFinished(pingMs, jitterMs);
                    break;

                case 4:
                    // Signals the beginning of the Download stage of the test.
                    testListener.onDownloadTestStarted();
                    break;

                case 5:
                    // Signals the end of the Download stage of the test.
                    speedMbps = Double.parseDouble(sStringObjMessage);
                    testListener.onDownloadTestFinished(speedMbps);
                    break;

                case 6:
                    // Signals the beginning of the Upload stage of the test.
                    testListener.onUploadTestStarted();
                    break;

                case 7:
                    // Signals the end of the Upload stage of the test.
                    speedMbps = Double.parseDouble(sStringObjMessage);
                    testListener.onUploadTestFinished(speedMbps);
                    break;

                case 8:
                    // Signals the end of the whole test.
                    testResult = (SpeedTestResult) msgObj;
                    testListener.onTestFinished(testResult);
                    break;

                case 9:
                    // Signals complete test interruption
                    Logger2.logMessage("SpeedTestState.TEST_INTERRUPTED -> " + sStringObjMessage);
                    testListener.onTestInterrupted(sStringObjMessage);
                    break;

                case 10:
                    // Download progress update with current progress (in % of total test),
                    // and progress in Mbps
                    Double[] ddProgressResultDl = (Double[]) msgObj;
                    progress = ddProgressResultDl[0].intValue();
                    // Rounded to two decimals for display only; the stored downloadMbps is not
                    // changed.
                    speedDl = NetworkUtils.roundDouble(ddProgressResultDl[1], 2);
                    if (progress > 100) {
                        progress = 100;
                    }
                    transferredDl = ddProgressResultDl[2];
                    testListener.onDownloadTestProgress(progress, speedDl, transferredDl);
                    break;

                case 11:
                    // Upload progress update with current progress (in % of total test),
                    // and progress in Mbps
                    Double[] dProgressResultUl = (Double[]) msgObj;
                    // Same payload layout as code 10. The upload stage caps this value at 99
                    // itself and sends 100 only when its workers have finished.
                    progress = dProgressResultUl[0].intValue();
                    speedDl = NetworkUtils.roundDouble(dProgressResultUl[1], 2);
                    if (progress > 100) {
                        progress = 100;
                    }
                    transferredDl = dProgressResultUl[2];
                    testListener.onUploadTestProgress(progress, speedDl, transferredDl);

                    break;
                // Sent from the server lookup callback in run(). The error text is only logged;
                // the listener receives no argument.
                case 12:
                    Logger2.logMessage("SpeedTestState.FETCH_SERVER_ERROR -> " + sStringObjMessage);
                    testListener.onFetchServerFailed();
                    break;

                // Sent from run() before the server lookup, even when a server was supplied.
                case 13:
                    testListener.onFindingServer();
                    break;

                // Sent from run()'s catch block with the throwable's message, which may be null
                // and then arrives as the text "null".
                case 14:
                    Logger2.logMessage("SpeedTestState.TEST_FATAL_ERROR -> " + sStringObjMessage);
                    testListener.onTestFatalError(sStringObjMessage);
                    break;

                // Warnings come after the transfers: unstable Wi-Fi and heavy local network use,
                // each sent separately, so a test can produce up to three.
                case 15:
                    Logger2.logMessage("SpeedTestState.TEST_WARNING -> " + sStringObjMessage);
                    testListener.onTestWarning(sStringObjMessage);
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
            Logger2.logThrowable(e);
            Logger2.logExceptionLegacy(new Exception(e));
        }
    }

    /**
     * Safe to call from any thread because it only posts to the Handler. A new Message is built on
     * each call, and the message is dropped when startTest has not created the Handler yet.
     */
    public final void sendHandlerMessage(int what, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        if (this.handler != null) {
            this.handler.sendMessage(msg);
        }
    }

    /**
     * A null argument falls back to a default SpeedTestOptions, so later option reads never hit
     * null.
     */
    public void initTestOptions2(SpeedTestOptions testOptions) {
        if (testOptions == null) {
            testOptions = new SpeedTestOptions();
            Logger2.logMessage("!SpeedTest::initTestOptions() -> set default options");
        }

        this.testOptions.copyFrom(testOptions);

        Logger2.logMessage("SpeedTest::initTestOptions() -> " + this.testOptions.toString());
    }

    /**
     * Runs the download stage and appends one byte delta per sample to downloadSamples. It returns
     * false after sending code 9 on a connection timeout or a stop request, and true otherwise,
     * including when sampling ends on an exception. It uses downloadThreadSamples, which run()
     * creates beforehand.
     */
    public boolean runDownloadTest(int numOfThreads, List<Long> downloadSamples) {
        Logger2.logFormatted("runDownloadTest: %d", numOfThreads);

        // array to store every single progress report from separate threads
        ArrayList<Long> workerSpeeds = new ArrayList<>();

        this.state = 4;
        this.sendHandlerMessage(4, true);

        String downloadUrl;

        // A serverId of exactly 0 marks a custom server; a null id falls through to the
        // database-server URL.
        final Integer serverId = this.server.serverId;
        if ((serverId != null) && (serverId == 0)) {
            // custom server: no additional path
            downloadUrl = this.server.customDownloadUrl;
        } else {
            // ordinary db server
            downloadUrl = this.server.scheme + "://" + this.server.domain + this.server.downloadFolderPath + "image31.jpg";
        }


        // Single pre-test measurement. This request and every worker use a fresh random getId
        // value, so no two requests share a URL.
        double downloadNullSpeed = DownloadThread.measureDownloadSpeed(downloadUrl + "?getId=" + UUID.randomUUID().toString());


        // If the pre-test download speed is below 5 Mbps, use a single thread
        if (downloadNullSpeed >= 0.0 && downloadNullSpeed < 5.0) {
            // Only a result from 0 up to under 5 forces one thread, e.g. 3.2 gives 1 thread. A
            // negative result keeps the requested count.
            numOfThreads = 1;
        }

        // Extra workers are created up front but started only when the speed estimate calls for
        // more threads. The total, allThreads, is the ceiling for thread growth.
        int allThreads = numOfThreads + this.testOptions.additionalThreadsCount;
        DownloadThread[] workers = new DownloadThread[allThreads];
        for (int i = 0; i < allThreads; i++) {
            workers[i] = new DownloadThread(i, downloadUrl + "?getId=" + UUID.randomUUID().toString());
        }
        // Only the first numOfThreads workers start now; the rest stay in Thread state NEW.
        for (int i = 0; i < numOfThreads; i++) {
            workers[i].start();
        }

        //We'll wait <TestOptions.ConnectionTimeoutMs> ms, then stop test
        long connectionTimeout = System.currentTimeMillis() + this.testOptions.connectionTimeoutMs;
        boolean connectionReady = false;

        // Spins without sleeping until any started worker reports downloaded bytes. The timeout is
        // checked inside the inner loop after each worker that still shows zero.
        while (!connectionReady) {
            for (int i = 0; i < numOfThreads; i++) {
                if (workers[i].bytesDownloaded != 0) {
                    connectionReady = true;
                    break;
                }

                // On timeout every worker, started or not, gets succeeded set, the same flag set
                // at the end of a normal stage, and code 9 ends the stage with false.
                if (System.currentTimeMillis() > connectionTimeout) {
                    for (int j = 0; j < allThreads; j++) {
                        workers[j].succeeded = true;
                    }
                    this.state = 9;
                    this.sendHandlerMessage(9, "Connection timeout. DOWNLOAD stage");
                    return false;
                }
            }
        }

        // Cleared so speeds left from a previous test do not enter this window.
        this.downloadWindow.clear();
        long startTime = System.currentTimeMillis();
        long lastCheckTime = startTime;
        // Total bytes at the previous sample; the interval delta is measured from it.
        long totalBytesDownloadedSnapshot = 0;
        long totalBytesDownloaded;
        long totalTime;
        boolean allDone;
        double testAspectThreadSpeed = 0.0;

        try {
            // Each pass sleeps one sample interval, sums the bytes of the started workers and
            // updates the estimate, thread count and progress. The loop ends once elapsed time
            // reaches downloadTimeMs or every started worker reports finished.
            do {
                // A stop request is honoured only when downloadProgress is a multiple of 19: 0 on
                // the first pass, then 19, 38, 57, 76 or 95. At other progress values the loop
                // carries on.
                if ((this.downloadProgress % 19 == 0) && this.stopRequested) {
                    for (int i = 0; i < allThreads; i++) {
                        workers[i].succeeded = true;
                    }

                    this.state = 9;
                    this.sendHandlerMessage(9, "No connection or 'stop threads' action. DOWNLOAD stage");
                    return false;
                }
                // This sleep sets the sampling period and also keeps the interval denominator
                // below non-zero.
                NetworkUtils.sleepQuietly(this.testOptions.downloadSampleTimeMs);
                long currentTime = System.currentTimeMillis();

                allDone = true;
                totalBytesDownloaded = 0;


                // Only started workers are summed, so allDone means every started worker has
                // finished, whatever the reserved ones are doing.
                for (int i = 0; i < numOfThreads; i++) {
                    allDone = allDone && workers[i].finished;
                    totalBytesDownloaded += workers[i].bytesDownloaded;
                }

                totalTime = currentTime - startTime;
                // Bytes times 8 over milliseconds gives bits per millisecond, i.e. kbps:
                // 12,500,000 bytes after 10,000 ms gives 10,000 kbps, which the later division by
                // 1000 turns into 10.0 Mbps.
                long totalSpeedMbps = (totalBytesDownloaded * 8) / totalTime;

                // Speed over the last interval only, e.g. 1,000,000 new bytes in 500 ms gives
                // 16,000 kbps.
                long speedMbpsCurrent = (totalBytesDownloaded - totalBytesDownloadedSnapshot) * 8 / (currentTime - lastCheckTime);
                workerSpeeds.add(speedMbpsCurrent);
                // Raw byte delta per sample; prepareLogs writes these as DownloadSamples2.
                downloadSamples.add(totalBytesDownloaded - totalBytesDownloadedSnapshot);

                // When the sliding window is enabled, the estimate becomes the mean of recent
                // interval speeds only, instead of the whole-stage figures.
                if (this.testOptions.isValidSlidingWindow) {
                    // sliding window
                    // cut first under downloadValidSlidingWindowTimeMs
                    while (!this.downloadWindow.isEmpty() && (System.currentTimeMillis() - this.downloadWindow.firstKey()) > this.testOptions.downloadValidSlidingWindowTimeMs) {
                        // Drops the oldest entries until every remaining one is within the window
                        // time, e.g. with a 3000 ms window an entry added at t=1000 goes once now
                        // is past 4000.
                        this.downloadWindow.remove(this.downloadWindow.firstKey());
                    }

                    // add last
                    this.downloadWindow.put(System.currentTimeMillis(), speedMbpsCurrent);
                }

                // The estimate takes the larger of the cumulative speed and the mean interval
                // speed, then divides by 1000 to get Mbps.
                long workersTotalSpeed = 0;
                for (int i = 0; i < workerSpeeds.size(); i++) {
                    workersTotalSpeed += workerSpeeds.get(i);
                }

                //Choose a bigger speed here (current or avg)
                testAspectThreadSpeed = Math.max(totalSpeedMbps, workersTotalSpeed / workerSpeeds.size()) / 1000.0;

                // Replaces that estimate with the window mean. The long division truncates to
                // whole kbps before the /1000.0, e.g. a sum of 25,003 over two entries gives
                // 12,501, i.e. 12.501 Mbps.
                if (this.testOptions.isValidSlidingWindow) {
                    // calculate average - change variable
                    long averageSum = 0;
                    for (Long key : this.downloadWindow.keySet()) {
                        averageSum += this.downloadWindow.get(key);
                    }

                    //(Mbps)
                    testAspectThreadSpeed = (averageSum / this.downloadWindow.size()) / 1000.0;
                }

                //If the speed is high enough, add a new thread
                if ((testAspectThreadSpeed / this.testOptions.speedLimitForAdditionalThreadsMbps) > numOfThreads) {
                    // Reached when the estimate divided by speedLimitForAdditionalThreadsMbps
                    // exceeds the thread count: with a limit of 10 Mbps, 2 threads and an estimate
                    // of 25 Mbps, 2.5 > 2, so the count grows to 3. At most one thread is added
                    // per sample, and never beyond allThreads.
                    if (numOfThreads < allThreads) {
                        numOfThreads++;
                    }
                    // Starts only workers still in state NEW, since calling start on a thread that
                    // has already started throws IllegalThreadStateException.
                    for (int i = 0; i < numOfThreads; i++) {
                        if (workers[i].getState() == Thread.State.NEW) {
                            workers[i].start();
                        }
                    }
                }

                // Thread count per sample, logged as DownloadUsedThreadSamples.
                this.downloadThreadSamples.add(numOfThreads);

                // Elapsed percent of downloadTimeMs, e.g. 4,200 ms of 10,000 gives 42; it can
                // exceed 100 on the last pass.
                this.downloadProgress = ((int) (100 * (totalTime) / this.testOptions.downloadTimeMs));

                // Limits each step of the displayed speed to 10% of the previous value; see
                // smoothSpeed.
                this.downloadMbps = smoothSpeed(this.downloadMbps, testAspectThreadSpeed);

                // The third element is total MiB so far, e.g. 5,242,880 bytes gives 5.0.
                this.sendHandlerMessage(10,
                        new Double[]{(double) this.downloadProgress, this.downloadMbps, (double) totalBytesDownloaded / 1024d / 1024d});

                // Moves the interval baseline forward so the next sample measures only new bytes.
                lastCheckTime = currentTime;
                totalBytesDownloadedSnapshot = totalBytesDownloaded;
            } while (totalTime < this.testOptions.downloadTimeMs && !allDone);
        } catch (Exception e) {
            // An exception ends sampling, but the stage still completes below with the estimate
            // reached so far and returns true.
            Logger2.logThrowable(e);
            Logger2.logExceptionLegacy(e);
        }

        // Final total over the started workers; each of them also gets succeeded set here.
        totalBytesDownloadedSnapshot = 0;
        for (int i = 0; i < numOfThreads; i++) {
            totalBytesDownloadedSnapshot += workers[i].bytesDownloaded;
            workers[i].succeeded = true;
        }

        this.downloadProgress = 100;
        this.downloadTransferredMb = NetworkUtils.roundDouble((double) totalBytesDownloadedSnapshot / 1024d / 1024d, 4);
        // The final speed is the last raw estimate, not the smoothed display value.
        this.downloadMbps = testAspectThreadSpeed;
        this.state = 5;
        this.sendHandlerMessage(5, this.downloadMbps);
        this.downloadThreadsUsed = numOfThreads;
        // Pauses half a second before returning so the next stage does not start right on top of
        // this one.
        NetworkUtils.sleepQuietly(500);

        Logger2.logMessage("runDownloadTest:end");

        return true;
    }

    /**
     * Runs the ping stage and returns true even when an exception occurs; in that case the error
     * is logged and code 3 is not sent. Ping and jitter are computed from the round-trip samples
     * that PingUtils.ping2 returns for the server domain.
     */
    public boolean runPingTest2() {
        try {
            Logger2.logMessage("runPingTest:begin");
            this.state = 2;
            this.sendHandlerMessage(2, true);

            PingUtils.PingResult pingResult = PingUtils.ping2(server.domain, 10, 5, 0.2);
            pingSamples = new ArrayList<>(pingResult.rttSamples);
            List<Float> jitterSamples = new ArrayList<>();

            // Jitter is the mean absolute difference between consecutive samples: pings 20, 24, 21
            // give differences 4 and 3, so jitter is 3.5.
            float jitter = 0F;
            float diff;
            // -1 marks "no previous sample", so the first ping adds no difference.
            float sample = -1F;
            for (Float ping : pingSamples) {
                if (sample != -1F) {
                    diff = ping - sample;
                    diff = Math.abs(diff);
                    jitterSamples.add(diff);
                    jitter += diff;
                }
                sample = ping;
            }

            Logger2.logMessage("SpeedTest::runPingTest():Ping array: " + Arrays.toString(pingSamples.toArray()));
            Logger2.logMessage("SpeedTest::runPingTest():Jitter array: " + Arrays.toString(jitterSamples.toArray()));

            // The reported ping is the minimum round trip from PingUtils, not the mean; -1 marks
            // an empty sample list.
            if (pingSamples.isEmpty()) {
                this.pingMs = -1;
            } else {
                this.pingMs = (int) pingResult.min;
            }

            // Fewer than two samples give no differences, so jitter becomes -1.
            if (jitterSamples.isEmpty()) {
                this.jitterMs = -1;
            } else {
                this.jitterMs = jitter / jitterSamples.size();
            }

            Logger2.logMessage("SpeedTest::runPingTest():Ping: " + this.pingMs);
            Logger2.logMessage("SpeedTest::runPingTest():Jitter: " + this.jitterMs);
            this.state = 3;
            // Jitter is cut to an int for the message, e.g. 3.5 becomes 3.
            Integer[] pingResultInt = {this.pingMs, (int) this.jitterMs};
            this.sendHandlerMessage(this.state, pingResultInt);
        } catch (Exception e) {
            Logger2.logThrowable(e);
            Logger2.logExceptionLegacy(e);
        }

        return true;
    }

    /**
     * Runs the upload stage and appends one byte delta per sample to uploadSamples. Like the
     * download stage, it returns false after code 9 on timeout or stop and true otherwise. Workers
     * wait for a start signal, and thread growth is held back until the stage is 40% done.
     */
    public boolean runUploadTest2(int numOfThreads, List<Long> uploadSamples) {

        Logger2.logFormatted("runUploadTest: %d", numOfThreads);

        // array to store every single progress report from separate threads
        ArrayList<Long> workerSpeeds = new ArrayList<>();

        this.state = 6;
        this.sendHandlerMessage(6, true);

        String uploadUrl;

        // Same custom-server rule as the download stage: serverId 0 uses customUploadUrl as given.
        Integer serverId = this.server.serverId;
        if ((serverId != null) && (serverId == 0)) {
            // custom server: no additional path
            uploadUrl = this.server.customUploadUrl;
        } else {
            // ordinary db server
            uploadUrl = this.server.scheme + "://" + this.server.domain + this.server.uploadFolderPath + "upload." + this.server.script;
        }

        // If the pre-test upload result is at most 128000, use a single thread
        if (UploadThread.runPreTest(uploadUrl + "?getId=" + UUID.randomUUID().toString(), null, System.currentTimeMillis()) <= 128000) {
            // Unlike the download pre-test there is no lower bound, so zero or negative pre-test
            // results also force one thread.
            numOfThreads = 1;
        }

        // Spare workers beyond numOfThreads are created now and started only by the growth rule
        // below.
        int allThreads = numOfThreads + this.testOptions.additionalThreadsCount;

        UploadThread[] workers = new UploadThread[allThreads];
        for (int i = 0; i < allThreads; i++) {
            workers[i] = new UploadThread(i, uploadUrl + "?getId=" + UUID.randomUUID().toString());
        }

        for (int i = 0; i < numOfThreads; i++) {
            workers[i].start();
        }

        // Spins until every started worker reports waitingForCommand, then all of them are
        // released in one pass through startSignal. This wait has no timeout of its own; the
        // connection timeout below starts only after it.
        boolean allThreadsReady = false;
        while (!allThreadsReady) {
            allThreadsReady = true;
            for (int i = 0; i < numOfThreads; i++) {
                allThreadsReady = allThreadsReady && workers[i].waitingForCommand;
            }
        }

        Logger2.logMessage("SpeedTest::runUploadTest(): ALL THREADS ARE READY!");

        for (int i = 0; i < numOfThreads; i++) {
            workers[i].startSignal = true;
        }

        //We'll wait <TestOptions.ConnectionTimeoutMs> ms, then stop test
        long connectionTimeout = System.currentTimeMillis() + this.testOptions.connectionTimeoutMs;
        boolean connectionReady = false;

        // Same connection wait as in the download stage: the first started worker to report
        // uploaded bytes ends it, and the timeout stops every worker and reports code 9.
        while (!connectionReady) {
            for (int i = 0; i < numOfThreads; i++) {
                if (workers[i].bytesUploaded != 0) {
                    connectionReady = true;
                    break;
                }

                if (System.currentTimeMillis() > connectionTimeout) {
                    for (int j = 0; j < allThreads; j++) {
                        workers[j].succeeded = true;
                    }
                    this.state = 9;
                    this.sendHandlerMessage(9, "Connection timeout. UPLOAD stage");

                    return false;
                }
            }
        }

        // Cleared so upload samples start with an empty window.
        this.uploadWindow.clear();
        long startTime = System.currentTimeMillis();
        int linkSpeedSamplesSize = this.wifiLinkSpeeds.size();
        int rssiSamplesSize = this.rssiSamples.size();
        long totalTime = 0;
        long totalBytesSnapshot = 0;
        long lastCheckTime = startTime;
        long totalBytes;
        double uploadWindowMbps = 0.0;

        // Each pass samples as in the download stage. The loop has no time-based exit: it breaks
        // when every started worker has finished or on an exception, and a stop request returns
        // false.
        do {
            try {
                // stage progress of the previous sample
                int stageProgress = (int) (totalTime * 100 / this.testOptions.uploadTimeMs);

                // stageProgress comes from the previous pass's elapsed time, so it is 0 on the
                // first pass and a pending stop is honoured at once. After that, only multiples of
                // 19 allow the check.
                if ((stageProgress % 19 == 0) && this.stopRequested) {

                    for (int i = 0; i < allThreads; i++) {
                        workers[i].succeeded = true;
                    }


                    this.state = 9;
                    this.sendHandlerMessage(9, "No connection or 'stop threads' action. UPLOAD stage");
                    return false;
                }


                // Sample period; also keeps the interval denominator non-zero.
                NetworkUtils.sleepQuietly(this.testOptions.uploadSampleTimeMs);
                long currentTime = System.currentTimeMillis();
                boolean allDone = true;
                totalBytes = 0;



                // Sums only started workers, so allDone covers those alone.
                for (int i = 0; i < numOfThreads; i++) {
                    allDone = allDone && workers[i].finished;
                    totalBytes += workers[i].bytesUploaded;
                }

                totalTime = currentTime - startTime;
                // Bytes times 8 over milliseconds is bits per millisecond, i.e. kbps; the later
                // division by 1000 gives Mbps.
                long totalSpeedMbps = (totalBytes * 8) / totalTime; // bps

                // Interval speed since the previous sample, e.g. 500,000 bytes in 250 ms gives
                // 16,000 kbps.
                long speedMbpsCurrent = (totalBytes - totalBytesSnapshot) * 8 / (currentTime - lastCheckTime);
                workerSpeeds.add(speedMbpsCurrent);
                uploadSamples.add(totalBytes - totalBytesSnapshot);

                // Keeps only interval speeds from the last uploadValidSlidingWindowTimeMs when the
                // window is enabled.
                if (this.testOptions.isValidSlidingWindow) {
                    // sliding window
                    // cut first under uploadValidSlidingWindowTimeMs
                    while (!this.uploadWindow.isEmpty() && (System.currentTimeMillis() - this.uploadWindow.firstKey()) > this.testOptions.uploadValidSlidingWindowTimeMs) {
                        this.uploadWindow.remove(this.uploadWindow.firstKey());
                    }

                    // add last
                    this.uploadWindow.put(System.currentTimeMillis(), speedMbpsCurrent);
                }

                // The estimate is the larger of the cumulative speed and the mean interval speed,
                // in Mbps.
                long workerSpeedsSum = 0;
                for (int i = 0; i < workerSpeeds.size(); i++) {
                    workerSpeedsSum += workerSpeeds.get(i);
                }

                // normal window (Mbps)
                uploadWindowMbps = Math.max(totalSpeedMbps, workerSpeedsSum / workerSpeeds.size()) / 1000.0;

                // Window mean replaces that estimate, with the same whole-kbps truncation as in
                // the download stage.
                if (this.testOptions.isValidSlidingWindow) {
                    // calculate average - change variable
                    long averageSum = 0;
                    for (Long key : this.uploadWindow.keySet()) {
                        averageSum += this.uploadWindow.get(key);
                    }

                    uploadWindowMbps = (averageSum / this.uploadWindow.size()) / 1000D;
                }

                // threads are only added once the stage is at least 40% done
                if (stageProgress >= 40) {
                    //If the speed is high enough, add a new thread
                    if ((uploadWindowMbps / this.testOptions.speedLimitForAdditionalThreadsMbps) > numOfThreads) {
                        // Same growth rule as the download stage, applied only from 40% progress,
                        // e.g. from 4,000 ms into a 10,000 ms stage. Here a thread is added only
                        // when the count is below allThreads.
                        if (numOfThreads < allThreads) {
                            numOfThreads++;
                            for (int i = 0; i < numOfThreads; i++) {
                                if (workers[i].getState() == Thread.State.NEW) {
                                    workers[i].start();
                                    // Newly started workers get startSignal at once, without the
                                    // waitingForCommand handshake used for the first workers.
                                    workers[i].startSignal = true;
                                }
                            }
                        }
                    }
                }

                // Thread count per sample, logged as UploadUsedThreadSamples.
                this.uploadThreadSamples.add(numOfThreads);

                // Upload progress goes into the shared downloadProgress field and is sent with
                // code 11.
                this.downloadProgress = ((int) (100 * (totalTime) / this.testOptions.uploadTimeMs));

                // Same ±10% smoothing as the download display speed.
                this.uploadMbps = smoothSpeed(this.uploadMbps, uploadWindowMbps);

                // cap progress at 99 until the stage ends
                if(this.downloadProgress > 99) {
                    // Capped at 99 so 100 is sent only once the workers have finished.
                    this.downloadProgress = 99;
                }

                // Bytes converted to MiB for the progress payload.
                double transferredUl = totalBytes;
                transferredUl = transferredUl / 1024 / 1024;

                this.sendHandlerMessage(11, new Double[]{(double) this.downloadProgress, this.uploadMbps, transferredUl});

                // Once elapsed time reaches uploadTimeMs, every worker gets succeeded set. The
                // loop continues until the started workers report finished, so the stage can run
                // past uploadTimeMs.
                if (totalTime >= this.testOptions.uploadTimeMs) {
                    for (int i = 0; i < allThreads; i++) {
                        workers[i].succeeded = true;
                    }
                }

                // Sends a final 100% event before leaving the loop, since the capped progress
                // never reaches it.
                if (allDone) {
                    this.sendHandlerMessage(11, new Double[]{(double) 100, this.uploadMbps, transferredUl});

                    break;
                }

                // Moves the interval baseline to this sample.
                lastCheckTime = currentTime;
                totalBytesSnapshot = totalBytes;
            } catch (Exception e) {
                // An exception ends the loop; the stage still completes with the last estimate and
                // returns true.
                Logger2.logThrowable(e);
                Logger2.logExceptionLegacy(e);
                break;
            }

        } while (true);

        // Unlike the download stage, this sums all workers, started or not, and sets succeeded on
        // each.
        totalBytesSnapshot = 0;
        for (int i = 0; i < allThreads; i++)
        {
            totalBytesSnapshot += workers[i].bytesUploaded;
            workers[i].succeeded = true;
        }

        this.downloadProgress = 100;
        this.uploadTransferredMb = NetworkUtils.roundDouble((double) totalBytesSnapshot / 1024d / 1024d, 4);
        // Final speed is the last raw estimate, not the smoothed value.
        this.uploadMbps = uploadWindowMbps;
        this.state = 7;
        this.sendHandlerMessage(7, this.uploadMbps);
        this.uploadThreadsUsed = numOfThreads;
        NetworkUtils.sleepQuietly(500);

        Logger2.logMessage("runUploadTest:end");

        return true;
    }

    /**
     * Limits each update to within 10% of the previous value. With a previous 50 Mbps, a sample of
     * 60 becomes 55 and a sample of 40 becomes 45. When the previous value is 0 or negative, as at
     * the start of a stage, the sample passes through unchanged.
     */
    public final double smoothSpeed(double previousSpeed, double smoothSample) {
        if (previousSpeed > 0) {
            double maxUp = previousSpeed * 1.10;
            if (smoothSample > maxUp) {
                smoothSample = maxUp;
            } else {
                double maxDown = previousSpeed * 0.90;
                if (smoothSample < maxDown) {
                    smoothSample = maxDown;
                }
            }
        }
        return smoothSample;
    }

    /**
     * Stops the three sampler threads, then unregisters the telephony listener and quits its
     * looper. Each group runs in its own try, so a failure in one still lets the later steps run;
     * failures are only logged.
     */
    public final void stopTestThreads() {

        stopWifiSampling();
        stopPingThread();
        stopSignalSampling();

        try {
            // LISTEN_NONE unregisters the listener from both service-state and signal-strength
            // events.
            this.telephonyManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_NONE);
            // Quitting the Looper makes Looper.loop() return, so the listener thread's run() can
            // finish.
            this.looperHolder[0].quit();
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }

        try {
            // Interrupts the listener thread after its looper has been asked to quit.
            if (this.listenerThread != null) {
                this.listenerThread.interrupt();
            }
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }
    }

    /**
     * Posts a previously stored JSON log string to the logging endpoint. It returns true only on
     * HTTP 200, where the send is also recorded in DebugLogger. Any exception, or any other
     * status, returns false. The connection is closed in finally on every path that opened it.
     */
    public static boolean sendBackupLog(Context context, String json) {
        boolean isSuccess = false;
        Logger2.logMessage("SpeedTest:SendBackupToLogS - START");

        HttpURLConnection conn = null;
        try {
            // The AppConfig URL is replaced by the config string whenever that string is non-null.
            String url = AppConfig.getInstance(context).loggerUrl;

            String configString = ConfigUtils.getConfigString(context);
            if (configString != null) {
                url = configString;
            }

            // For the logging host named in this check, nothing is sent unless AppConfig allows
            // logging; the method then returns false.
            if (url.contains("logs.vendor.example") && !AppConfig.getInstance(context).loggingAllowed) {
                Logger2.logMessage("SpeedTest::SendBackupToLogS - permission denied");
                return isSuccess;
            }

            Logger2.logMessage("SpeedTest:SendBackupToLogS: URL -> " + url + "/logs");
            // The request goes to the base URL with "/logs" appended.
            URL object = new URL(url + "/logs");

            // Wraps the connection with Firebase Performance Monitoring, which records the
            // request; it is still used as a plain HttpURLConnection.
            conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(object.openConnection());

            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");

            // A chunk length of 0 selects HttpURLConnection's default chunk size, so the body
            // length need not be known in advance.
            conn.setChunkedStreamingMode(0);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            // Connect and read each wait up to 60 seconds, so a slow endpoint can block this
            // thread for up to two minutes.
            conn.setConnectTimeout(60000);
            conn.setReadTimeout(60000);

            DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
            json = json.replace("\\\\u", "\\u");

            Logger2.logMessage("SpeedTest:! -> SendBackupToLogS: Prepared data -> " + json);
            wr.writeBytes(json);

            wr.flush();
            wr.close();

            // Reading the response code completes the request; any status other than 200 leaves
            // the result false.
            int responseCode = conn.getResponseCode();
            Logger2.logMessage("SpeedTest:SendBackupToLogS:Response:" + responseCode);
            if (responseCode == 200) {
                DebugLogger.getInstance().saveSnapshot(context, DebugLogger.DebugEvent.LOG_S_SENT_RESULT_FROM_DB, null);
                DebugLogger.getInstance().incrementDebugCounter(context, DebugCounters.CounterType.SENT_LOG_S);
                isSuccess = true;
            }

        } catch (Exception ex) {
            Logger2.logThrowable(ex);
            Logger2.logExceptionLegacy(ex);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        return isSuccess;
    }

    /**
     * Posts the log JSON synchronously on the calling thread; i is the attempt number, starting at
     * 0. A failed attempt calls this method again with i + 1 and no delay. After attempt 3 fails,
     * the JSON is stored in the database instead, so there are at most four attempts.
     */
    public final void sendLogs(final Context context, JSONObject json, int i) {
        int headerCode = -1;
        HttpURLConnection conn = null;
        try {
            String url = AppConfig.getInstance(context).loggerUrl;

            String configString = ConfigUtils.getConfigString(context);
            if (configString != null) {
                url = configString;
            }

            // For the logging host named in this check, nothing is sent, retried or stored unless
            // AppConfig allows logging.
            if (url.contains("logs.vendor.example") && !AppConfig.getInstance(context).loggingAllowed) {
                Logger2.logMessage("SpeedTest::sendToLogS - permission denied");
                return;
            }

            Logger2.logMessage("SpeedTest:SendToLogS: URL -> " + url + "/logs");

            // Records the attempt number in the body, so each retry sends a slightly different
            // payload.
            json.put("Retry", String.valueOf(i));

            // The escaped object replaces json, and this escaped version is the one passed to the
            // retry and stored as the backup.
            json = NetworkUtils.escapeJsonValues(json);

            URL obj = new URL(url + "/logs");
            conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(obj.openConnection());

            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");

            conn.setChunkedStreamingMode(0);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setConnectTimeout(60000);
            conn.setReadTimeout(60000);

            DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
            String jsonStr = json.toString();
            // Same backslash collapse as in sendBackupLog, applied to the serialized body.
            jsonStr = jsonStr.replace("\\\\u", "\\u");

            Logger2.logMessage("SpeedTest:! -> sendToLogS: Prepared data -> " + jsonStr);

            // writeBytes keeps only the low eight bits of each char, as in sendBackupLog.
            wr.writeBytes(jsonStr);

            wr.flush();
            wr.close();
            // the response code stays -1 if the request fails before a response arrives
            int responseCode = conn.getResponseCode();
            // headerCode is set only when the response code was read; an exception before this
            // point leaves it at -1, which counts as a failure.
            headerCode = responseCode;
            Logger2.logMessage("SpeedTest:sendToLogS:Response:" + conn.getResponseMessage());
            Logger2.logMessage("SpeedTest:sendToLogS:Retry:" + i + ":" + responseCode);
        } catch (Exception e) {
            Logger2.logExceptionLegacy(e);
            Logger2.logThrowableFormatted(e, "SpeedTest:sendToLogS: %d", i);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        // Copied after the try so the success, retry and backup branches all read the same code.
        final int responseFinalCode = headerCode;

        // On success an ST_SENT state is broadcast; the JSON body is attached only when the app
        // check in NetworkUtils passes.
        if (responseFinalCode == 200) {
            //Status = ST_SENT
            Bundle data = BundleHelper.create("state", "ST_SENT");
            if (NetworkUtils.isBradaNiaApp(context)) {
                data.putString("data", json.toString());
            }

            DebugLogger.getInstance().saveSnapshot(context, DebugLogger.DebugEvent.LOG_S_SENT_RESULT, null);
            DebugLogger.getInstance().incrementDebugCounter(context, DebugCounters.CounterType.SENT_LOG_S);

            NetworkUtils.broadcastState(context, data);
        }

        //inner recursive
        if (responseFinalCode != 200 && i < 3) {
            // Attempts 0, 1 and 2 recurse on failure; attempt 3 either succeeds or falls to the
            // backup branch below.
            Logger2.logMessage("SpeedTest:sendToLogs:Retry:" + (i + 1) + ":" + responseFinalCode);
            sendLogs(context, json, i + 1);
        } else if ((responseFinalCode != 200) && (i == 3)) {
            // all retries failed: keep the log in the database for a later attempt
            try {
                // A Backup timestamp is added to the JSON, which is stored as a row of type "logS"
                // for a later attempt such as sendBackupLog.
                Logger2.logMessage("! SpeedTest::sendToLogs:BACKUP! -> " + json.toString());
                json.put("Backup", System.currentTimeMillis());
                BackupData backupData = new BackupData();
                backupData.timestamp = System.currentTimeMillis();
                backupData.type = "logS";
                backupData.data = json.toString();
                AppDatabase.getInstance(context).getBackupDao().insert(backupData);

                DebugLogger.getInstance().saveSnapshot(context, DebugLogger.DebugEvent.LOG_S_BACKUP_RESULT, null);
                DebugLogger.getInstance().incrementDebugCounter(context, DebugCounters.CounterType.DB_LOG_S);
            } catch (Exception e2) {
                Logger2.logThrowable(e2);
                Logger2.logExceptionLegacy(e2);
            }
        }
    }

    /**
     * Builds the log JSON from the result, device and network state, and the collected telephony
     * maps, then sends it through sendLogs. It can block while waiting for a synchronous location
     * fix. If any step throws, the error message is added under "ERROR" and the partial JSON is
     * still sent.
     */
    public final void prepareLogs(Context context, SpeedTestResult testResult,
                             SparseIntArray stepSignalCells, HashMap<Long, String> serviceStateMap,
                             HashMap<Long, String> signalStrengthMap) {
        Logger2.logMessage("SpeedTest:prepareDataForLogs - START");

        JSONObject json = new JSONObject();

        try {
            Location location = null;
            // The stored fix is used only when latitude, longitude and accuracy are all non-zero;
            // otherwise a one-time location is requested synchronously.
            if (testResult.getLocationLatitude() != 0F
                    && testResult.getLocationLongitude() != 0F
                    && testResult.getLocationAccuracy() != 0.0F) {
                location = new Location("fused");
                location.setLatitude(testResult.getLocationLatitude());
                location.setLongitude(testResult.getLocationLongitude());
                location.setAccuracy(testResult.getLocationAccuracy());
                location.setAltitude(testResult.getLocationAltitude());
                location.setSpeed(testResult.getLocationSpeed());
            } else {
                location = LocationUtils.requestSyncOneTimeLocation2(context, 8000);
                if (location != null) {
                    // A new fix is written back into the result as floats, so the result and the
                    // log carry the same coordinates.
                    testResult.setLocationLatitude((float) location.getLatitude());
                    testResult.setLocationLongitude((float) location.getLongitude());
                    testResult.setLocationAccuracy((float) location.getAccuracy());
                    testResult.setLocationAltitude(location.getAltitude());
                    testResult.setLocationSpeed((float) location.getSpeed());
                }
            }
            // From API 23 (M) the security patch level is appended to the release string, e.g.
            // "13-" followed by the patch date.
            String os = Build.VERSION.RELEASE;
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                os += "-" + android.os.Build.VERSION.SECURITY_PATCH;
            }

            String countryCode = LocationUtils.getCountryCode2(context, location);
            String cityName = LocationUtils.getCityName(context, location, true);
            String deviceInfo = Build.MANUFACTURER + "|" + Build.MODEL;
            String packageName = context.getPackageName();
            String rssi = ProbeCommandsManager.getWifiRssi(context);
            String bSSID = ProbeCommands.getNetworkType(context);
            Integer linkSpeed = ProbeCommands.getLinkSpeed2(context);
            Boolean isCharging = NetworkUtils.isCharging2(context);

            String connectionType = NetworkUtils.getConnectionType(context, this.telephonyManager);

            // Optional fields are added only when present, so readers of the log must expect
            // missing keys.
            if (isCharging != null) {
                json.put("Charging", isCharging ? 1 : 0);
            }
            if (location != null) {
                JSONObject jsonLoc = new JSONObject();
                jsonLoc.put("Latitude", NetworkUtils.roundDouble(location.getLatitude(), 5));
                jsonLoc.put("Longitude", NetworkUtils.roundDouble(location.getLongitude(), 5));
                jsonLoc.put("Accuracy", NetworkUtils.roundDouble(location.getAccuracy(), 2));
                jsonLoc.put("Provider", location.getProvider());
                jsonLoc.put("Altitude", NetworkUtils.roundDouble(location.getAltitude(), 5));
                jsonLoc.put("Speed", NetworkUtils.roundDouble(location.getSpeed(), 2));
                json.put("Location", jsonLoc);
            }
            if ((countryCode != null) && (!countryCode.isEmpty())) {
                json.put("CountryCode", countryCode);
            }
            if ((cityName != null) && (!cityName.isEmpty())) {
                json.put("CityName", cityName);
            }
            if ((rssi != null) && (!rssi.isEmpty())) {
                json.put("WifiRSSI", rssi);
            }
            if (linkSpeed != null) {
                json.put("WifiLinkSpeed", linkSpeed);
            }

            if (!bSSID.isEmpty()) {
                json.put("BSSID", bSSID);
            }

            // The static value is cleared at startTest and filled elsewhere; it is added only when
            // non-empty.
            if (!ProbeCommands.cfInfo.isEmpty()) {
                json.put("CF", ProbeCommands.cfInfo);
            }

            if (this.isUnstableWifi) {
                json.put("isUnstableWifi", true);
            }

            if (this.isCrossTraffic) {
                json.put("isCrossTraffic", true);
            }

            // The telephony maps are attached inside the default data subscription's entry, keyed
            // "subId_" plus its id. Each map is copied while holding its lock, so listener-thread
            // writes cannot interleave with the copy. Without a matching entry the maps are left
            // out, but Subscriptions is still added.
            JSONObject jsonSubscriptions = TelephonyProvider.getSubscriptionInfo(context);
            if (jsonSubscriptions != null && jsonSubscriptions.length() > 0) {
                Integer defaultDataSubId = TelephonyProvider.getInstance().getDefaultDataSubId();
                if (defaultDataSubId != null && jsonSubscriptions.has("subId_" + defaultDataSubId)) {
                    JSONObject sub = (JSONObject) jsonSubscriptions.get("subId_" + defaultDataSubId);

                    try {
                        synchronized (serviceStateMap) {
                            if (!serviceStateMap.isEmpty()) {
                                sub.put("ServiceStateMap", NetworkUtils.mapToJson(new HashMap<>(serviceStateMap)));
                            }
                        }
                    } catch (Exception e) {
                        Logger2.logThrowable(e);
                        Logger2.logException(e);
                    }

                    try {
                        synchronized (signalStrengthMap) {
                            if (!signalStrengthMap.isEmpty()) {
                                sub.put("SignalStrengthsMap", NetworkUtils.mapToJson(new HashMap<>(signalStrengthMap)));
                            }
                        }
                    } catch (Exception e) {
                        Logger2.logThrowable(e);
                        Logger2.logException(e);
                    }
                }

                json.put("Subscriptions", jsonSubscriptions);
            }
            // UniqueID becomes "NONE" when Gdpr.isGdprForCountry reports true for the resolved
            // country code, including a null code if that check accepts it.
            String uniqueID = Gdpr.isGdprForCountry(context, countryCode) ? "NONE" : PreferencesUtils.getInstance(context).getUniqueId();
            // Pipe-delimited summary of the main result figures, e.g.
            // "Time=...|Domain=...|Ping=12|...".
            String testResultString = "Time=" + testResult.getDate().getTime()
                    + "|Domain=" + testResult.getServer().domain
                    + "|Server=" + testResult.getServer().formatLocation()
                    + "|ServerID=" + testResult.getServer().serverId
                    + "|Ping=" + testResult.getPing()
                    + "|Jitter=" + testResult.getJitter()
                    + "|DownloadSpeed=" + testResult.getDownloadSpeed()
                    + "|UploadSpeed=" + testResult.getUploadSpeed()
                    + "|TestLength=" + testResult.getLength();
            json.put("DownloadTransferredMb", testResult.getDownloadTransferredMb());
            json.put("UploadTransferredMb", testResult.getUploadTransferredMb());
            if (testResult.getServer().customDownloadUrl != null) {
                json.put("CustomServerDownloadURL", testResult.getServer().customDownloadUrl);
            }
            if (testResult.getServer().customUploadUrl != null) {
                json.put("CustomServerUploadURL", testResult.getServer().customUploadUrl);
            }
            // Cross-traffic figures are null when the router counters could not be used or gave a
            // negative value, and are then left out.
            if (testResult.getDownloadCrossTrafficSpeed() != null) {
                json.put("DownloadCrossTrafficSpeed", testResult.getDownloadCrossTrafficSpeed());
            }

            if (testResult.getUploadCrossTrafficSpeed() != null) {
                json.put("UploadCrossTrafficSpeed", testResult.getUploadCrossTrafficSpeed());
            }
            if (testResult.getDownloadCrossTrafficTransferredMb() != null) {
                json.put("DownloadCrossTrafficMb", testResult.getDownloadCrossTrafficTransferredMb());
            }
            if (testResult.getUploadCrossTrafficTransferredMb() != null) {
                json.put("UploadCrossTrafficMb", testResult.getUploadCrossTrafficTransferredMb());
            }
            if (testResult.getCrossTrafficStatsErrors() != null && !testResult.getCrossTrafficStatsErrors().isEmpty()) {
                json.put("CrossTrafficStatsErrors", testResult.getCrossTrafficStatsErrors());
            }

            json.put("DownloadThreadsUsed", testResult.getDownloadThreadsUsed());
            json.put("UploadThreadsUsed", testResult.getUploadThreadsUsed());

            // cell signal strength logging
            if (stepSignalCells.size() > 0) {
                // Counts from the clone of cellSignalCounts passed in, logged only when at least
                // one entry exists.
                json.put("PoorDominance", NetworkUtils.sparseArrayToJson(stepSignalCells));
            }

            try {
                Integer indoorOutdoor = IndoorOutdoorHelper.getInstance().getIndoorProbability();
                if (indoorOutdoor != null)
                    json.put("IndoorProbability", indoorOutdoor);
            } catch (Exception e) {
                Logger2.logThrowable(e);
            }

            // Each sample list is joined with a trailing pipe: [12.5, 13.0] becomes "12.5|13.0|".
            // An empty list gives an empty string, and that key is then left out below.
            String preTestPingSamples = "";
            for (Float f : testResult.getPreTestPingSamples()) {
                preTestPingSamples += f + "|";
            }
            String downloadSamples = "";
            for (Long f : testResult.getDownloadSamples()) {
                downloadSamples += f + "|";
            }
            String uploadSamples = "";
            for (Long f : testResult.getUploadSamples()) {
                uploadSamples += f + "|";
            }
            String wifiLinkSpeedSamples = "";
            for (Double f : testResult.getLinkSpeedSamples()) {
                wifiLinkSpeedSamples += f + "|";
            }
            String pingToRouterSamples = "";
            for (Double f : testResult.getPingToRouterSamples()) {
                pingToRouterSamples += f + "|";
            }
            String downloadUsedThreadSamples = "";
            for (Integer f : testResult.getDownloadUsedThreadSamples()) {
                downloadUsedThreadSamples += f + "|";
            }

            String uploadUsedThreadSamples = "";
            for (Integer f : testResult.getUploadUsedThreadSamples()) {
                uploadUsedThreadSamples += f + "|";
            }

            String wifiRSSISamples = "";
            String wifiRSSISamplesLevels = "";
            for (Integer f : testResult.getRssiSamples()) {
                wifiRSSISamples += f + "|";
                // calculateSignalLevel with 11 levels maps each RSSI to a level from 0 to 10, the
                // same scale run() uses for the deviation check.
                wifiRSSISamplesLevels += WifiManager.calculateSignalLevel(f, 11) + "|";
            }

            if (!downloadUsedThreadSamples.isEmpty()) {
                json.put("DownloadUsedThreadSamples", downloadUsedThreadSamples);
            }
            if (!uploadUsedThreadSamples.isEmpty()) {
                json.put("UploadUsedThreadSamples", uploadUsedThreadSamples);
            }
            if (!preTestPingSamples.isEmpty()) {
                json.put("PreTestPingSamples", preTestPingSamples);
            }
            if (!downloadSamples.isEmpty()) {
                json.put("DownloadSamples2", downloadSamples);
            }
            if (!uploadSamples.isEmpty()) {
                json.put("UploadSamples2", uploadSamples);
            }
            if (!wifiLinkSpeedSamples.isEmpty()) {
                json.put("WifiLinkSpeedSamples", wifiLinkSpeedSamples);
            }
            if (!pingToRouterSamples.isEmpty()) {
                json.put("PingToRouterSamples", pingToRouterSamples);
            }
            if (!wifiRSSISamples.isEmpty()) {
                json.put("WifiRSSISamples", wifiRSSISamples);
            }
            if (!wifiRSSISamplesLevels.isEmpty()) {
                json.put("WifiRSSISamplesLevels", wifiRSSISamplesLevels);
            }

            // toJson is called twice; the options are logged only when their JSON has at least one
            // key.
            if (testResult.getTestOptions() != null && testResult.getTestOptions().toJson().length() > 0) {
                json.put("TestOptions", testResult.getTestOptions().toJson());
            }

            String customerTag = PreferencesUtils.getInstance(context).getCustomerTag();
            if (customerTag != null && !customerTag.isEmpty()) {
                json.put("CustomerTag", customerTag);
            }

            String customerID = PreferencesUtils.getInstance(context).getCustomerId();
            if (customerID != null && !customerID.isEmpty()) {
                json.put("CustomerID", customerID);
            }

            Integer defaultSubId = TelephonyProvider.getInstance().getDefaultSubId();
            if (defaultSubId != null)
                json.put("DefaultSubId", defaultSubId);

            Integer defaultDataSubId = TelephonyProvider.getInstance().getDefaultDataSubId();
            if (defaultDataSubId != null)
                json.put("DefaultDataSubId", defaultDataSubId);

            Integer phoneCount = TelephonyProvider.getInstance().getPhoneCount(context);
            if (phoneCount != null)
                json.put("PhoneCount", phoneCount);

            // This timestamp is when the log was built; the test's own time is in the TestResult
            // "Time=" field.
            json.put("Timestamp", System.currentTimeMillis());
            json.put("Brand", Build.BRAND);
            json.put("Device", Build.DEVICE);
            json.put("Hardware", Build.HARDWARE);
            json.put("BuildId", Build.ID);
            json.put("ActiveConnection", connectionType);
            json.put("DeviceInfo", deviceInfo);
            json.put("PackageName", packageName);
            json.put("TestResult", testResultString);
            json.put("UniqueID", uniqueID);
            json.put("Version", "4.2.154|" + ProbeCommandsManager.getAppVersionName(context));
            json.put("OSVersion", Build.VERSION.SDK_INT + "|" + Build.VERSION.RELEASE);

            if ((os != null) && (!os.isEmpty())) {
                json.put("OS", os);
            }

        } catch (Exception e) {
            // Records the failure in the JSON itself; the log is still sent below with the fields
            // gathered before the error.
            try {
                json.put("ERROR", e.getMessage());
            } catch (JSONException e2) {
                e2.printStackTrace();
            }

            Logger2.logThrowable(e);
            Logger2.logException(e);
        }

        // Starts at attempt 0 so sendLogs can retry up to attempt 3.
        sendLogs(context, json, 0);
    }

    /**
     * Only on Wi-Fi. It starts a thread that runs the system ping command against the Wi-Fi
     * gateway for the length of both transfer stages and appends each reply time in ms to
     * pingToRouterSamples.
     */
    public final void startPingProcess() {
        if (!NetworkUtils.isWifiConnected(context)) {
            return;
        }

        pingThread = new Thread(new Runnable() {
            @Override
            public void run() {
                pingRunning = true;
                String cmd = "";
                //        PING INTERVAL: -i 1
                //        NUMERIC OUTPUT: -n
                //        PACKET LENGTH: -s 32
                //        TTL: -t 128
                //        DEADLINE: -w, REPLY TIMEOUT: -W
                // 		  VERBOSE: -v
                int connectionTime = (SpeedTestRunner.this.testOptions.downloadTimeMs + SpeedTestRunner.this.testOptions.uploadTimeMs + 2000) / 1000;
                // The gateway address comes from the DHCP info and is formatted as a dotted IPv4
                // string.
                String routerIP =
                        Formatter.formatIpAddress(((WifiManager) SpeedTestRunner.this.context.getApplicationContext().
                                getSystemService(Context.WIFI_SERVICE)).
                                getDhcpInfo().gateway);

                Process p = null;
                BufferedReader reader = null;
                try {
                    // The -w deadline in seconds is (downloadTimeMs + uploadTimeMs + 2000) / 1000,
                    // e.g. 10,000 + 10,000 + 2,000 gives 22 s, with -W 10 as the reply wait per
                    // packet.
                    cmd = "ping -i 1 -n -s 32 -t 128 -w " + connectionTime + " -W " + 10 + " -v " + routerIP;
                    Logger2.logFormatted("SpeedTest:startPingThread: %s", cmd);

                    p = java.lang.Runtime.getRuntime().
                            exec(cmd);

                    Logger2.logMessage("Ping process after exec() | " + p.toString());

                    // Local deadline matching the ping deadline, so reading also stops after that
                    // time.
                    long endDate = System.currentTimeMillis() + connectionTime * 1000;

                    reader =
                            new BufferedReader(new InputStreamReader(p.getInputStream()));

                    Logger2.logMessage("Ping process after process.getInputStream()");

                    String line;
                    // The conditions are checked only after readLine returns, so clearing
                    // pingRunning takes effect at the next output line or when the process ends.
                    while (((line = reader.readLine()) != null) && (System.currentTimeMillis() < endDate) && SpeedTestRunner.this.pingRunning) {
                        try {
                            // Header and summary lines are skipped; only reply lines carrying
                            // "time=" are parsed below.
                            if (line.isEmpty() || line.contains("statistics") || line.contains("min/avg/max/mdev") || line.contains("bytes of data.") || line.contains(" packets transmitted, ")) {
                                continue;
                            }

                            if (!line.contains("time=")) {
                                continue;
                            }

                            // Takes the text between the last "time=" and the last "ms": "...
                            // time=3.21 ms" yields "3.21 ", and Double.valueOf ignores the
                            // trailing space.
                            int startPos = line.lastIndexOf("time=");
                            int endPos = line.lastIndexOf("ms");
                            if (startPos >= 0 && endPos >= 0) {
                                startPos += 5;
                                String timeRes = line.substring(startPos, endPos);
                                SpeedTestRunner.this.pingToRouterSamples.add(Double.valueOf(timeRes));
                            }
                        } catch (Exception e) {
                            Logger2.logThrowable(e);
                            continue;
                        }
                    }
                } catch (Exception e) {
                    Logger2.logThrowable(e);
                } finally {
                    // Clears the flag and destroys the ping process on any exit, including a stop
                    // request or a read error.
                    SpeedTestRunner.this.pingRunning = false;
                    if (p != null) {
                        p.destroy();
                    }
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception e) {
                            Logger2.logThrowable(e);
                        }
                    }
                }
            }
        });

        pingThread.start();
    }

    /**
     * One-element array so the anonymous thread can publish its Looper through a final field;
     * stopTestThreads quits that Looper.
     */
    public final Looper[] looperHolder = new Looper[1];

    /**
     * Starts a thread with its own Looper that records service-state and signal-strength changes
     * into the timestamped maps until stopTestThreads quits the loop.
     */
    public final void startPhoneStateListening() {
        // Initialize the listener
        this.listenerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The listener is created after Looper.prepare on this thread, so its callbacks
                // are delivered through this thread's loop rather than the main thread.
                Looper.prepare();
                looperHolder[0] = Looper.myLooper();

                phoneStateListener = new PhoneStateListener() {

                    @Override
                    public void onServiceStateChanged(ServiceState serviceState) {
                        super.onServiceStateChanged(serviceState);
                        if (serviceState != null) {
                            try {
                                // skip duplicates of the last recorded state
                                if (NetworkUtils.md5Hex(serviceState.toString()).contentEquals(SpeedTestRunner.this.serviceStateHistory)) {
                                    return;
                                }
                                // Locked on the map because prepareLogs copies it from another
                                // thread.
                                synchronized (SpeedTestRunner.this.serviceStateMap) {
                                    SpeedTestRunner.this.serviceStateMap.put(System.currentTimeMillis(), serviceState.toString());
                                }
                                SpeedTestRunner.this.serviceStateHistory = NetworkUtils.md5Hex(serviceState.toString());
                            } catch (Exception e) {
                                Logger2.logThrowable(e);
                            }
                        }
                    }

                    @Override
                    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                        super.onSignalStrengthsChanged(signalStrength);
                        if (signalStrength != null) {
                            try {
                                // skip duplicates of the last recorded signal strength
                                if (NetworkUtils.md5Hex(signalStrength.toString()).contentEquals(SpeedTestRunner.this.signalStrengthHistory)) {
                                    return;
                                }

                                synchronized (SpeedTestRunner.this.signalStrengthMap) {
                                    SpeedTestRunner.this.signalStrengthMap.put(System.currentTimeMillis(), signalStrength.toString());
                                }
                                SpeedTestRunner.this.signalStrengthHistory = NetworkUtils.md5Hex(signalStrength.toString());
                            } catch (Exception e) {
                                Logger2.logThrowable(e);
                            }
                        }
                    }
                };
                // Registers for both events; the platform delivers an initial value on
                // registration, which becomes the first map entry.
                telephonyManager.listen(phoneStateListener,
                        PhoneStateListener.LISTEN_SERVICE_STATE
                                | PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

                // Blocks here until stopTestThreads calls quit on this Looper.
                Looper.loop();
            }
        });

        this.listenerThread.start();
    }

    /**
     * Once a second, collects connection info and lets SignalRecorder update cellSignalCounts.
     * Interrupting the thread ends sampling: the loop test sees the flag, or the sleep throws and
     * the catch exits.
     */
    public final void startSignalSampling() {
        this.signalSamplerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (!Thread.interrupted()) {
                        ConnectionInfo cellInfo = ConnectionInfo.collect(context, telephonyManager);
                        SignalRecorder.record(cellInfo, SpeedTestRunner.this.cellSignalCounts);
                        Thread.sleep(1000);
                    }
                } catch (Exception e) {
                    // interruption ends the sampling
                }
            }
        });
        this.signalSamplerThread.start();
    }

    /**
     * Only on Wi-Fi. Once a second it appends link speed and RSSI until stopWifiSampling clears
     * the flag or interrupts the sleep.
     */
    public final void startWifiSampling() {
        if (!NetworkUtils.isWifiConnected(this.context)) {
            return;
        }

        wifiSamplerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    wifiSamplingRunning = true;
                    while (wifiSamplingRunning) {
                        WifiInfo wifiInfo = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
                        Integer linkSpeedMbps = ProbeCommands.getLinkSpeed2(context);
                        // A null link speed adds no sample, while RSSI is added on every pass, so
                        // the two lists can differ in length.
                        if (linkSpeedMbps != null) {
                            wifiLinkSpeeds.add(Double.valueOf(linkSpeedMbps));
                        }

                        rssiSamples.add(wifiInfo.getRssi());
                        Thread.sleep(1000);
                    }
                } catch (Exception e) {
                    Logger2.logThrowable(e);
                }
            }
        });
        wifiSamplerThread.start();
    }

    /**
     * Runs on testThread, in order: environment set-up, server lookup, ping, samplers, download,
     * upload, cross-traffic estimate, result build, and a background send. A failed transfer stage
     * returns after stopping the samplers. Any throwable reports code 14.
     */
    @Override
    public void run() {

        try

        {
            Logger2.logMessage("Runnable:begin");
            // From API 28 (P) a service-state listener is registered through NetworkUtils with a
            // callback that ignores every update.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                NetworkUtils.listenForServiceState(context, new NetworkUtils.ServiceStateCallback() {
                    @Override
                    public void onServiceState(ServiceState serviceState) {
                        // no-op
                    }
                });

            }
            try {
                // Failures of the indoor/outdoor feature are logged and do not stop the test.
                IndoorOutdoorHelper.getInstance().startIndoorOutdoorFeature(context);
            } catch (Exception ex) {
                Logger2.logThrowable(ex);
                Logger2.logExceptionLegacy(ex);
            }

            // Init UPnP statistics
            UpnpInternetStats.ResultListener upnpInternetStatsListener = new UpnpInternetStats.ResultListener() {
                @Override
                public void onResult(int status, Object info) {
                    // Status 300 carries error text, appended to upnpErrors and logged with the
                    // result.
                    if (status == 300) {
                        Logger2.logMessage("UPnPInternetStats::Error: " + info);
                        upnpErrors += info;
                    }
                }
            };

            // The probe is static and shared across tests. A probe still initialising gets this
            // listener; a missing or invalid one is replaced by a new started probe. A finished
            // valid probe is reused as it is.
            if (SpeedTestRunner.upnpProbe != null && !SpeedTestRunner.upnpProbe.isFinished()) {
                Logger2.logMessage("BaseProbe:UPnPInternetStats::initUPnP: !isInitFinished()");
                SpeedTestRunner.upnpProbe.setListener(upnpInternetStatsListener);
            } else if (SpeedTestRunner.upnpProbe == null || !SpeedTestRunner.upnpProbe.isValid()) {
                SpeedTestRunner.upnpProbe = new UpnpInternetStats(this.context, upnpInternetStatsListener);
                SpeedTestRunner.upnpProbe.start();
            }

            // The fix arrives asynchronously; if it comes after the result is built, the location
            // fields there stay 0.0.
            LocationUtils.requestAsyncOneTimeLocation2(this.context, new LocationCallback() {
                @Override
                public void onFailed(String errorMessage) {

                    Logger2.logMessage("@ SpeedTest::requestOneTimeLocation:onFailed: " + errorMessage);
                }

                @Override
                public void onNewLocation(Location location) {
                    Logger2.logMessage("SpeedTest::requestOneTimeLocation");
                    if (location != null) {
                        Logger2.logMessage("SpeedTest::requestOneTimeLocation:Location -> " + location.toString());
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        accuracy = location.getAccuracy();
                        altitude = location.getAltitude();
                        speed = location.getSpeed();
                    }
                }
            });

            // Fresh lists and maps for every run, so samples from an earlier test never mix into
            // this one.
            this.wifiLinkSpeeds = new ArrayList<>();
            this.pingToRouterSamples = new ArrayList<>();
            this.rssiSamples = new ArrayList<>();
            this.downloadThreadSamples = new ArrayList<>();
            this.uploadThreadSamples = new ArrayList<>();
            this.cellSignalCounts = new SparseIntArray();
            this.serviceStateMap = new HashMap<>();
            this.signalStrengthMap = new HashMap<>();

            this.state = 13;
            this.sendHandlerMessage(13, true);

            // When no server was supplied, the lookup callback may set server or report code 12.
            // If server is still null once the call returns, the run ends without the final status
            // message.
            if (this.server == null) {
                NetworkHelper.getCloseServers(this.context, new ServerCallback() {
                    @Override
                    public void onError(String errorMsg) {
                        sendHandlerMessage(12, errorMsg);
                    }

                    @Override
                    public void onSuccess(Object mea) {
                        server = (ServerInfo) mea;

                        if (server == null) {
                            sendHandlerMessage(12, "Success request but null server");
                        }
                    }

                }, false);

                if (this.server == null) {
                    Logger2.logMessage("startAsync:server == null");
                    this.testThread = null;
                    return;
                }
            }

            // Early stop before ping; this return also skips the final status message.
            if (this.stopRequested) {
                this.state = 9;
                sendHandlerMessage(9, "'stop threads' action. before PING stage");
                this.testThread = null;
                return;
            }

            // Test length runs from here, before ping, to endTime after the transfers.
            this.startTime = System.currentTimeMillis();


            runPingTest2();


            if (this.stopRequested) {
                this.state = 9;
                sendHandlerMessage(9, "'stop threads' action. after PING stage");
                this.testThread = null;
                return;
            }
            // Status true is sent here; the failure paths and the end of run() send false.
            NetworkUtils.sendTestStatusMessage(context, true);
            // wait up to 2.5 s for the UPnP initialisation
            int index = 0;
            // Waits at most 25 × 100 ms = 2.5 s for the UPnP probe to finish initialising, then
            // continues whether or not it has.
            while (index < 25 && !upnpProbe.isFinished()) {
                NetworkUtils.sleepQuietly(100);
                Logger2.init();
                index++;
            }
            // Samplers start before the transfers so their samples cover both stages.
            startWifiSampling();
            startPingProcess();
            startSignalSampling();
            startPhoneStateListening();

            NetworkUtils.sleepQuietly(500);
            // Per-app received bytes before the download, for comparison with the router counters.
            double dlDeviceStartMb = getRxMegabytes();
            // Router snapshot 0 before the download; snapshot 1 follows after it.
            startUpnpStats(0);
            long downloadStartTime = System.currentTimeMillis();
            ArrayList<Long> downloadSamples = new ArrayList<>();

            // Mobile data forces a single download thread; otherwise the configured count is used.
            int numOfThreads = NetworkUtils.isUsingMobileData(context, this.telephonyManager) ? 1 : this.testOptions.getDownloadThreadsCount();
            // A stage that returns false has already sent code 9, so only cleanup is done here.
            if (!runDownloadTest(numOfThreads, downloadSamples)) {
                this.testThread = null;
                NetworkUtils.sendTestStatusMessage(context, false);
                stopTestThreads();
                return;
            }

            long downloadEndTime = System.currentTimeMillis();

            // MiB this app received during the download stage, including the 500 ms pause at its
            // end.
            double dlDeviceMb = getRxMegabytes() - dlDeviceStartMb;
            startUpnpStats(1);

            NetworkUtils.sleepQuietly(500);

            // Tx baseline and router snapshot 2 are taken before the upload; snapshot 3 follows
            // after it.
            double ulDeviceStartMb = getTxMegabytes();
            startUpnpStats(2);
            long uploadStartTime = System.currentTimeMillis();

            ArrayList<Long> uploadSamples = new ArrayList<>();

            numOfThreads = NetworkUtils.isUsingMobileData(context, this.telephonyManager) ? 1 : this.testOptions.getUploadThreadsCount();
            if (!runUploadTest2(numOfThreads, uploadSamples)) {
                this.testThread = null;
                NetworkUtils.sendTestStatusMessage(context, false);
                stopTestThreads();
                return;
            }

            long uploadEndTime = System.currentTimeMillis();

            // MiB this app sent during the upload stage.
            double ulDeviceMb = getTxMegabytes() - ulDeviceStartMb;
            startUpnpStats(3);

            // Samplers are stopped before the deviation check so the sample lists stop growing.
            stopTestThreads();

            NetworkUtils.sleepQuietly(500);

            // RSSI values are mapped to levels 0 to 10 so they share one scale with link speed in
            // the percent-deviation check.
            List<Double> rssiPercentSamples = new ArrayList<>();
            for (Integer rs : this.rssiSamples) {
                rssiPercentSamples.add((double) WifiManager.calculateSignalLevel(rs, 11));
            }

            double linkSpeedPercentDeviation = NetworkUtils.calculatePercentDeviation(this.wifiLinkSpeeds);
            double RSSISignalPercentDeviation = NetworkUtils.calculatePercentDeviation(rssiPercentSamples);

            Logger2.logMessage("=== linkSpeedPercentDeviation: "
                    + NetworkUtils.roundDouble(linkSpeedPercentDeviation, 2) + "%"
                    + " | RSSISignalPercentDeviation: "
                    + NetworkUtils.roundDouble(RSSISignalPercentDeviation, 2) + "%");

            // Either deviation above the threshold marks Wi-Fi as unstable, e.g. 16% link-speed
            // deviation against the default 15%.
            if (linkSpeedPercentDeviation > this.wifiUnstableThreshold
                    || RSSISignalPercentDeviation > this.wifiUnstableThreshold) {
                this.isUnstableWifi = true;
                sendHandlerMessage(15, "Your wi-fi is unstable at the moment");
            }

            this.endTime = System.currentTimeMillis();

            Float downloadCrossTrafficMbps = null;
            Float uploadCrossTrafficMbps = null;
            PhoneState p;

            Float dlDeviceRouterMb = null;
            Float ulDeviceRouterMb = null;

            // The loop body runs once and breaks; the try lets a failure leave any value not yet
            // assigned as null.
            do {
                try {
                    // Cross traffic is measured on the Wi-Fi router:
                    // CrossTraffic in Mbps = (router MB - test MB) * 8 / test length (s)
                    double routerDownloadMb = (this.routerBytes[1] - this.routerBytes[0]) / 1024.0 / 1024.0;
                    double testDownloadMb = this.downloadTransferredMb;
                    double tsDownloadMb = dlDeviceMb;
                    double downloadLength = (double) (downloadEndTime - downloadStartTime) / 1000;
                    Logger2.logMessage("DL -> Router MB: " + routerDownloadMb + " | Test MB: " + testDownloadMb
                            + " | TS_App: " + tsDownloadMb + " | Time: " + downloadLength);

                    double routerUploadMb = (this.routerBytes[3] - this.routerBytes[2]) / 1024.0 / 1024.0;
                    double testUploadMB = this.uploadTransferredMb;
                    double tsUploadMb = ulDeviceMb;
                    double uploadLength = (double) (uploadEndTime - uploadStartTime) / 1000;
                    Logger2.logMessage("UL -> Router MB: " + routerUploadMb + " | Test MB: " + testUploadMB
                            + " | TS_App: " + tsUploadMb + " | Time: " + uploadLength);

                    // Router byte deltas in MiB: counter 1 minus 0 for download, 3 minus 2 for
                    // upload; snapshots never taken leave their counters at 0.
                    dlDeviceRouterMb = (float) (this.routerBytes[1] - this.routerBytes[0]) / 1024f / 1024f;
                    ulDeviceRouterMb = (float) (this.routerBytes[3] - this.routerBytes[2]) / 1024f / 1024f;

                    // The device figure is the larger of the test's own byte count and the per-app
                    // TrafficStats count.
                    double deviceDownloadMbNormalizedToRouter = Math.max(this.downloadTransferredMb,
                            dlDeviceMb);
                    double deviceUploadMbNormalizedToRouter = Math.max(this.uploadTransferredMb,
                            ulDeviceMb);

                    // Cross traffic in Mbps is (router MB − device MB) × 8 / stage seconds, e.g.
                    // router 30 MB, test 20 MB, app 22 MB over 10 s gives (30 − 22) × 8 / 10 = 6.4
                    // Mbps.
                    downloadCrossTrafficMbps = (float) ((dlDeviceRouterMb - deviceDownloadMbNormalizedToRouter) * 8 / downloadLength);
                    uploadCrossTrafficMbps = (float) ((ulDeviceRouterMb - deviceUploadMbNormalizedToRouter) * 8 / uploadLength);

                    downloadCrossTrafficMbps = NetworkUtils.roundFloat(downloadCrossTrafficMbps, 2);
                    uploadCrossTrafficMbps = NetworkUtils.roundFloat(uploadCrossTrafficMbps, 2);

                    dlDeviceRouterMb = NetworkUtils.roundFloat(dlDeviceRouterMb, 4);
                    ulDeviceRouterMb = NetworkUtils.roundFloat(ulDeviceRouterMb, 4);
                } catch (Exception e) {
                    Logger2.logThrowable(e);
                }
                break;
            } while(true);

            // negative cross traffic values are discarded
            if (downloadCrossTrafficMbps != null && downloadCrossTrafficMbps < 0) {
                Logger2.logMessage("# downloadCrossTrafficMbps -> downloadCrossTrafficMbps < 0");
                downloadCrossTrafficMbps = null;
            }
            if (uploadCrossTrafficMbps != null && uploadCrossTrafficMbps < 0) {
                Logger2.logMessage("# uploadCrossTrafficMbps -> uploadCrossTrafficMbps < 0");
                uploadCrossTrafficMbps = null;
            }

            // Cross traffic above 10% of the measured speed counts as heavy, e.g. 6.4 Mbps against
            // a 50 Mbps download exceeds the 5 Mbps threshold.
            if (downloadCrossTrafficMbps != null && downloadCrossTrafficMbps > this.downloadMbps * 0.1) {
                isCrossTraffic = true;
                sendHandlerMessage(15, "Heavy use on your local network (download)");
            }

            if (uploadCrossTrafficMbps != null && uploadCrossTrafficMbps > this.uploadMbps * 0.1) {
                isCrossTraffic = true;
                sendHandlerMessage(15, "Heavy use on your local network (upload)");
            }

            Logger2.logMessage("downloadCrossTrafficMbps -> " + downloadCrossTrafficMbps);
            Logger2.logMessage("uploadCrossTrafficMbps -> " + uploadCrossTrafficMbps);
            Logger2.logMessage("UPnP stats errors -> " + upnpErrors);

            String deviceInfo = Build.MANUFACTURER + "|" + Build.MODEL;

            ArrayList<CellSignalInfo> cellInfoList = new ArrayList<>();
            // The first phone state is the default choice and is replaced by the one whose
            // subscription matches defaultSubId.
            ArrayList<PhoneState> stepPhoneStates = (ArrayList<PhoneState>) PhoneState.listForSubscriptions(this.context);

            p = stepPhoneStates.get(0);

            int networkType;
            String activeConnection;

            for (PhoneState ps : stepPhoneStates) {
                if (ps.subscriptionId == this.defaultSubId.intValue()) {
                    p = ps;
                }

                // Each state is refreshed before being converted, so the cell list reflects the
                // moment after the transfers.
                ps.refresh(this.context);

                cellInfoList.add(ps.toSignalInfo());
            }

            activeConnection = p.activeConnection;
            networkType = p.networkType;

            // On Wi-Fi the result's connection type becomes -1 instead of the cellular network
            // type.
            if (NetworkUtils.isWifiConnected(this.context)) {
                networkType = -1;
            }
            String cityName = null;
            try {
                // The city is looked up only when both coordinates are non-zero.
                if (this.latitude != 0d && this.longitude != 0d) {

                    Location location = new Location("");
                    location.setLatitude(this.latitude);
                    location.setLongitude(this.longitude);
                    location.setAccuracy((float) this.accuracy);
                    cityName = LocationUtils.getCityName(context, location, true);
                }
            } catch (Exception e) {
                Logger2.logThrowable(e);
            }

            SpeedTestResult.Builder r = new SpeedTestResult.Builder();
            r.withDate(new Date());
            r.withServer(this.server);
            r.withPing(this.pingMs);
            r.withDownloadSpeed((float) this.downloadMbps);
            r.withUploadSpeed((float) this.uploadMbps);
            r.withLength(this.endTime - this.startTime);
            r.withLocationLatitude(this.latitude);
            r.withLocationLongitude(this.longitude);
            r.withLocationAccuracy(this.accuracy);
            r.withLocationSpeed(this.speed);
            r.withLocationAltitude(this.altitude);
            r.withDownloadTransferredMb(this.downloadTransferredMb);
            r.withUploadTransferredMb(this.uploadTransferredMb);
            r.withDownloadSamples(downloadSamples);
            r.withUploadSamples(uploadSamples);
            r.withPingToRouterSamples(this.pingToRouterSamples);
            r.withLinkSpeedSamples(this.wifiLinkSpeeds);
            r.withRssiSamples(this.rssiSamples);
            r.withDownloadCrossTrafficSpeed(downloadCrossTrafficMbps);
            r.withUploadCrossTrafficSpeed(uploadCrossTrafficMbps);
            r.withDownloadCrossTrafficTransferredMb(dlDeviceRouterMb);
            r.withUploadCrossTrafficTransferredMb(ulDeviceRouterMb);
            r.withCrossTrafficStatsErrors(this.upnpErrors);
            r.withDownloadThreadsUsed(this.downloadThreadsUsed);
            r.withUploadThreadsUsed(this.uploadThreadsUsed);
            r.withTestOptions(this.testOptions);
            r.withJitter((int) this.jitterMs);
            r.withPreTestPingSamples(this.pingSamples);
            r.withDownloadUsedThreadSamples(this.downloadThreadSamples);
            r.withUploadUsedThreadSamples(this.uploadThreadSamples);
            r.withDeviceInfo(deviceInfo);
            r.withConnectionType(networkType);
            r.withConnectionTypeHuman(activeConnection);
            r.withCityName(cityName);
            r.withCellInfoList(cellInfoList);

            // Stored in the static lastResult, which the sending thread below reads.
            SpeedTestResult result = lastResult = r.build();

            this.state = 8;
            sendHandlerMessage(8, result);

            // Send test results
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Logger2.logMessage("Sending result thread STARTED!");

                        Logger2.logMessage("##### Lat:" + latitude + " Lon:" + longitude);
                        // Results are sent only with a server and non-negative ping and speeds, so
                        // a ping of -1 from an empty sample list skips both the results post and
                        // the log.
                        if ((lastResult != null)
                                && (lastResult.server != null)
                                && (lastResult.ping >= 0)
                                && (lastResult.downloadSpeed >= 0)
                                && (lastResult.uploadSpeed >= 0)) {

                            // send results only for not custom server
                            if (lastResult.server.serverId != 0) {
                                // Custom servers (id 0) are left out of the results post; their
                                // log is still prepared.
                                NetworkHelper.sendTestResults(context, lastResult, true);
                            }
                            // The counts are cloned so sampler writes do not reach the log, while
                            // the two maps are passed directly and copied under their locks inside
                            // prepareLogs.
                            SpeedTestRunner.this.prepareLogs(context, lastResult, SpeedTestRunner.this.cellSignalCounts.clone(),
                                    SpeedTestRunner.this.serviceStateMap, SpeedTestRunner.this.signalStrengthMap);
                        }
                    } catch (Exception e) {
                        Logger2.logThrowable(e);
                        Logger2.logExceptionLegacy(e);
                    }

                    Logger2.logMessage("Sending result thread FINISHED!");
                }
            }).

                    start();

            Logger2.logMessage("Runnable:end");

            // Cleared before the final status message so a new test can start.
            this.testThread = null;
        } catch (Throwable t) {
            // On any throwable the samplers are stopped and code 14 carries the message.
            this.testThread = null;
            stopWifiSampling();
            stopPingThread();
            stopSignalSampling();
            Logger2.logThrowable(t);
            Logger2.logExceptionLegacy(new Exception(t));
            sendHandlerMessage(14, t.getMessage());
        }

        // Reached after a completed run or the catch; the early returns inside the try skip it.
        NetworkUtils.sendTestStatusMessage(this.context, false);

    }

    /************
     * Megabytes received / sent by this app's uid.
     * ************/
    public final double getRxMegabytes() {
        // Per-app received bytes via TrafficStats, in MiB: 5,242,880 bytes gives 5.0. An exception
        // returns 0.0.
        long bytes;
        try {
            int uid = android.os.Process.myUid();

            bytes = TrafficStats.getUidRxBytes(uid);

        } catch (Exception x) {
            Logger2.logThrowable(x);
            Logger2.logException(x);
            return 0.0;
        }

        return (double) bytes / 1024d / 1024d;
    }

    /**
     * Transmit counterpart of getRxMegabytes, also returning 0.0 on an exception.
     */
    public final double getTxMegabytes() {
        long bytes;
        try {
            int uid = android.os.Process.myUid();

            bytes = TrafficStats.getUidTxBytes(uid);

        } catch (Exception x) {
            Logger2.logThrowable(x);
            Logger2.logException(x);
            return 0.0;
        }

        return (double) bytes / 1024d / 1024d;
    }

    /**
     * Clears the loop flag and interrupts the sleep so the Wi-Fi sampler ends promptly.
     */
    public final void stopWifiSampling() {
        this.wifiSamplingRunning = false;
        if (this.wifiSamplerThread != null) {
            this.wifiSamplerThread.interrupt();
        }
    }

    /**
     * Interrupting is the only way this sampler ends.
     */
    public final void stopSignalSampling() {
        if (this.signalSamplerThread != null) {
            this.signalSamplerThread.interrupt();
        }
    }

    /**
     * Clears the read-loop flag and interrupts the ping thread.
     */
    public final void stopPingThread() {
        this.pingRunning = false;
        if (this.pingThread != null) {
            this.pingThread.interrupt();
        }
    }

    /****************************************************************/
    /* UPnP router statistics                                       */
    /****************************************************************/
    public long[] routerBytes = new long[4];
    /**
     * Error text appended by both the run() listener and startUpnpStats on status 300; it is
     * logged with the result.
     */
    public String upnpErrors = "";

    /**
     * Static, so one UPnP probe is shared by every runner and by successive tests.
     */
    public static UpnpInternetStats upnpProbe;
    /**
     * Static last built result, written by run() and read by the sending thread.
     */
    public static SpeedTestResult lastResult;

    /**
     * Only on Wi-Fi. It asks the shared probe for router traffic counters and stores the reply in
     * routerBytes[index]: 0 and 1 before and after the download, 2 and 3 before and after the
     * upload.
     */
    public final void startUpnpStats(final int index) {
        if (!NetworkUtils.isWifiConnected(this.context)) {
            return;
        }

        UpnpInternetStats.ResultListener listener = new UpnpInternetStats.ResultListener() {
            @Override
            public void onResult(int status, Object mapKeyValue) {
                Logger2.logMessage("getUPnPStats:: index:" + index + " | key:" + status
                        + " | value: " + mapKeyValue);

                // Indexes 0 and 1 accept only status 100 and indexes 2 and 3 only status 200. Any
                // other status is ignored unless it is 300, whose text is appended to upnpErrors.
                if (((index == 0) || (index == 1))
                        && (status == 100)) {
                    routerBytes[index] = Long.valueOf(mapKeyValue.toString());
                } else if (((index == 2) || (index == 3))
                        && (status == 200)) {
                    routerBytes[index] = Long.valueOf(mapKeyValue.toString());
                } else {
                    if (status == 300) {
                        upnpErrors += mapKeyValue;
                    }
                }
            }
        };

        // Each call replaces the probe's listener, so a reply arriving after the next snapshot
        // begins goes to the newer listener and its index.
        UpnpInternetStats probe = upnpProbe;
        probe.listener = listener;
        probe.queryTrafficCounters();
    }

}
