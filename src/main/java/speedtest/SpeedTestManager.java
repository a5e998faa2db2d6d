package speedtest;

import speedtest.session.SpeedTestObserver;
import speedtest.session.SpeedTestRunner;

/**
 * The app's hold on the speed test SDK, made once per process. Making it registers the session's
 * runner, which SpeedTestController launches, and hands the delegate the runner's outcomes.
 */
public final class SpeedTestManager {
    public static SpeedTestManager instance;
    public static SpeedTestObserver delegate;

    public SpeedTestManager() {
        synchronized (SpeedTestRunner.lock) {
            SpeedTestRunner.current = new SpeedTestRunner();
        }
        SpeedTestRunner.observer = delegate;
    }
}
