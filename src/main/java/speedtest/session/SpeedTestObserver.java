package speedtest.session;

import w3.TestSummary;

/**
 * Receives the events of a speed test run: errors, start and results.
 */
public interface SpeedTestObserver {
    /**
     * SpeedTestRunner sends code 1001 or 1002, and source labels the failing stage.
     */
    void onError(int code, String message, String source);

    void onResult(TestSummary testSummary);

    void onStarted();
}
