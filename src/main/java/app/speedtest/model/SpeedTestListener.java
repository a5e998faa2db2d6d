package app.speedtest.model;

/**
 * Callbacks reporting the stages and results of one speed test. Progress calls carry threads in
 * use, elapsed seconds and current speed.
 */
public interface SpeedTestListener {

    void onIpInfo(String ip);

    void onPingResult(double ping);

    void onJitterResult(double jitter);

    void onServerFound(String response);

    void onUploadStart();

    void onDownloadStart();

    void onThreadCountChanged(int currentThreadsUsed, int maxThreadsCount);

    void onTestStart();

    void onProgress(int currentThreadsUsed, double currentTimeInSeconds, double currentSpeed);

    void onDownloadProgress(int currentThreadsUsed, double currentTimeInSeconds, double currentSpeed);

    void onResultReady(SpeedTestResult result);

    void onTestFinish();

    void onUploadFinish();

    void onError(String error);

    void onCancel();

}
