package speedtest.session;

import app.speedtest.model.SpeedTestListener;
import app.speedtest.model.SpeedTestResult;

import w3.TestSummary;

import kotlin.support.i_2;

/**
 * Forwards a few listener callbacks to the shared static observer and ignores the rest. A run may
 * be launched only while running is false.
 */
public final class SpeedTestRunner implements SpeedTestListener {
    /**
     * getCurrent reads current under this lock.
     */
    public static final Object lock = new Object();
    public boolean running;
    public static SpeedTestRunner current;
    public static SpeedTestObserver observer;

    @Override
    public void onProgress(int count, double speed, double progress) {

    }

    @Override
    public void onDownloadProgress(int count, double downloadSpeed, double progress) {

    }

    @Override
    public void onPingResult(double ping) {

    }

    @Override
    public void onJitterResult(double jitter) {

    }

    @Override
    public void onUploadFinish() {

    }

    @Override
    public void onTestFinish() {

    }

    @Override
    public void onUploadStart() {

    }

    @Override
    public void onTestStart() {

    }

    @Override
    public void onDownloadStart() {
        // running is cleared before the observer is notified, so a run started from inside the
        // callback is not blocked.
        running = false;
        SpeedTestObserver observer2 = observer;
        if (observer2 != null) {
            observer2.onError(1002, "Fetch Server Failed", "fetch server");
        }

    }

    @Override
    public void onThreadCountChanged(int oldCount, int newCount) {

    }

    @Override
    public void onIpInfo(String message) {
        running = false;
        SpeedTestObserver observer2 = observer;
        if (observer2 != null) {
            observer2.onError(1001, message, "fatal error");
        }

    }

    @Override
    public void onServerFound(String message) {
        running = false;
        SpeedTestObserver observer2 = observer;
        if (observer2 != null) {
            observer2.onError(1001, message, "interrupted");
        }

    }

    @Override
    public void onResultReady(SpeedTestResult result) {
        i_2.e(result, "result");
        // Only the download speed, upload speed and server are copied into the summary.
        TestSummary testSummary = new TestSummary(2);
        testSummary.downloadSpeed = result.downloadSpeed;
        testSummary.uploadSpeed = result.uploadSpeed;
        testSummary.server = result.server;
        this.running = false;
        SpeedTestObserver observer2 = observer;
        if (observer2 != null) {
            observer2.onResult(testSummary);
        }

    }

    @Override
    public void onCancel() {
        SpeedTestObserver observer2 = observer;
        if (observer2 != null) {
            observer2.onStarted();
        }

    }

    @Override
    public void onError(String message) {

    }


    public static final SpeedTestRunner getCurrent() {
        SpeedTestRunner speedTestRunner;
        Object obj = SpeedTestRunner.lock;
        synchronized (obj) {
            speedTestRunner = SpeedTestRunner.current;
        }
        return speedTestRunner;
    }

    public static final SpeedTestRunner instance = null;

}
