package aj;

import android.content.Context;

import app.network.SpeedTestRunner;
import app.speedtest.model.ServerInfo;
import app.speedtest.model.SpeedTestListener;
import app.speedtest.model.SpeedTestOptions;

/**
 * Starts the speed test SDK's runs. Each launch makes a new test on its own thread; activeTest is
 * the last one launched, the one a stop request reaches, and runner hears its events.
 */
public final class SpeedTestLauncher {
    public static SpeedTestRunner activeTest;
    public static SpeedTestListener runner;

    private SpeedTestLauncher() {
    }

    /**
     * A null server makes the test pick the closest one from the SDK's server list; null options
     * mean the defaults.
     */
    public static void launch(Context context, ServerInfo server, SpeedTestOptions options) {
        SpeedTestRunner test = new SpeedTestRunner(server);
        test.initTestOptions2(options);
        test.testListener = runner;
        activeTest = test;
        test.startTest(context);
    }
}
