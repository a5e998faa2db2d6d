/*
 * Adapts SpeedTestListener callbacks to the static SpeedTestObserver. Progress, ping and phase
 * callbacks are ignored, while start, result and the three failure callbacks are forwarded when an
 * observer is set. Each terminal callback clears running before notifying, and that is the flag
 * SpeedTestController checks before launching again. The shared runner sits in the static current
 * field and is read through getCurrent under lock.
 */
package speedtest.session;

import app.speedtest.model.SpeedTestListener;
import app.speedtest.model.SpeedTestResult;

import w3.TestSummary;

import kotlin.jvm.internal.Intrinsics;

public final class SpeedTestRunner implements SpeedTestListener {
    public static final Object lock = new Object();
    public boolean running;
    public static SpeedTestRunner current;
    public static SpeedTestObserver observer;

    @Override
    public void onUploadTestProgress(int progress, double speedMbps, double transferredMb) {

    }

    @Override
    public void onDownloadTestProgress(int progress, double speedMbps, double transferredMb) {

    }

    @Override
    public void onDownloadTestFinished(double speedMbps) {

    }

    @Override
    public void onUploadTestFinished(double speedMbps) {

    }

    @Override
    public void onDownloadTestStarted() {

    }

    @Override
    public void onFindingServer() {

    }

    @Override
    public void onUploadTestStarted() {

    }

    @Override
    public void onPingStarted() {

    }

    /**
     * Fetch failures report code 1002. Fatal errors and interruptions both use 1001 and differ
     * only in the source string.
     */
    @Override
    public void onFetchServerFailed() {
        running = false;
        SpeedTestObserver currentObserver = observer;
        if (currentObserver != null) {
            currentObserver.onError(1002, "Fetch Server Failed", "fetch server");
        }

    }

    @Override
    public void onPingFinished(int pingMs, int jitterMs) {

    }

    @Override
    public void onTestFatalError(String message) {
        running = false;
        SpeedTestObserver currentObserver = observer;
        if (currentObserver != null) {
            currentObserver.onError(1001, message, "fatal error");
        }

    }

    @Override
    public void onTestInterrupted(String message) {
        running = false;
        SpeedTestObserver currentObserver = observer;
        if (currentObserver != null) {
            currentObserver.onError(1001, message, "interrupted");
        }

    }

    @Override
    public void onTestFinished(SpeedTestResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        // Only download speed, upload speed and server are copied into the summary. Clearing
        // running before onResult lets the observer start another test at once through
        // startSpeedTest.
        TestSummary testSummary = new TestSummary(2);
        testSummary.downloadSpeed = result.downloadSpeed;
        testSummary.uploadSpeed = result.uploadSpeed;
        testSummary.server = result.server;
        this.running = false;
        SpeedTestObserver currentObserver = observer;
        if (currentObserver != null) {
            currentObserver.onResult(testSummary);
        }

    }

    /**
     * Unlike the terminal callbacks, this one leaves running unchanged.
     */
    @Override
    public void onTestStarted() {
        SpeedTestObserver currentObserver = observer;
        if (currentObserver != null) {
            currentObserver.onStarted();
        }

    }

    @Override
    public void onTestWarning(String message) {

    }


    /**
     * Reads the static current under lock, so a value written under the same lock by another
     * thread is seen here.
     */
    public static final SpeedTestRunner getCurrent() {
        SpeedTestRunner speedTestRunner;
        synchronized (SpeedTestRunner.lock) {
            speedTestRunner = SpeedTestRunner.current;
        }
        return speedTestRunner;
    }

    public static final SpeedTestRunner instance = null;

}
