package app.speedtest.model;

/**
 * Callbacks reporting the stages and results of one speed test. Progress calls carry the stage's
 * progress in percent, current speed in Mbps and megabytes transferred.
 */
public interface SpeedTestListener {

    void onTestFatalError(String error);

    void onDownloadTestFinished(double speedMbps);

    void onUploadTestFinished(double speedMbps);

    void onTestInterrupted(String reason);

    void onUploadTestStarted();

    void onFetchServerFailed();

    void onPingFinished(int pingMs, int jitterMs);

    void onPingStarted();

    void onUploadTestProgress(int progress, double speedMbps, double transferredMb);

    void onDownloadTestProgress(int progress, double speedMbps, double transferredMb);

    void onTestFinished(SpeedTestResult result);

    void onFindingServer();

    void onDownloadTestStarted();

    void onTestWarning(String warning);

    void onTestStarted();

}
