package speedtest.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.gartedex.App;
import com.google.gson.Gson;
import com.lorrovia.sdk.android.ConnectionDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import aj.SpeedTestLauncher;
import app.di2.AppComponent;
import app.speedtest.model.ServerInfo;
import app.speedtest.model.SpeedTestResult;
import backend.LocalBackend;
import speedtest.DownloadThread;
import speedtest.SpeedTestManager;
import w3.TestSummary;

/** The session's rules: what a phase records, which server each phase tests, when it stops, what a failure reports. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestControllerTest {
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final List<TestSummary> results = new CopyOnWriteArrayList<>();
    private AppComponent component;
    private RecentSessionMeasurement session;
    private SpeedTestController controller;
    private Activity activity;

    @Before
    public void controller() {
        LocalBackend.start();
        App app = ApplicationProvider.getApplicationContext();
        component = (AppComponent) app.generatedComponent();
        session = component.recentSessionMeasurementProvider.get();
        controller = new SpeedTestController(app, session, component.connectionSettingsProvider.get(), component.trackerProvider.get());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SpeedTestLauncher.activeTest = null;
        SpeedTestManager.delegate = new SpeedTestObserver() {
            public void onError(int code, String message, String source) {
                events.add(code + " " + source);
            }

            public void onResult(TestSummary summary) {
                results.add(summary);
            }

            public void onStarted() {
                events.add("started");
            }
        };
        SpeedTestManager.instance = new SpeedTestManager();
    }

    private void until(BooleanSupplier check) {
        long deadline = System.nanoTime() + 60_000_000_000L;
        while (!check.getAsBoolean() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.yield();
        }
        assertTrue(check.getAsBoolean());
    }

    /** The first server of the stand-in's list, asked for as the SDK asks. */
    private ServerInfo listedServer() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(LocalBackend.baseUrl() + "speedsdk/servers").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write("{\"userObject\":{\"Id\":1}}".getBytes(StandardCharsets.UTF_8));
        }
        return new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), ServerInfo[].class)[0];
    }

    @Test
    public void aPhaseRecordsItsConnectionAndAResetKeepsTheLastLocation() {
        synchronized (SpeedTestRunner.lock) {
            SpeedTestRunner.current = null;
        }
        ConnectionDetails details = new ConnectionDetails();
        details.setServerIP("10.8.0.1");
        details.setCountry("Germany");
        controller.startSpeedTest(activity, SpeedTestController.TestPhase.DuringPhase.instance, details);
        assertEquals("during", session.getSessionState());
        assertEquals("10.8.0.1", session.getServerIp());
        assertEquals("Germany", session.getDialedLocation());
        session.setDownloadSpeed("1");

        controller.resetMeasurement();
        RecentSessionMeasurement stored = new RecentSessionMeasurement(component.encryptedStoreProvider.get(), new Gson());
        for (RecentSessionMeasurement s : new RecentSessionMeasurement[]{session, stored}) {
            assertEquals("", s.getSessionState() + s.getDownloadSpeed() + s.getServerIp() + s.getDialedLocation());
            assertEquals("false", s.isExperimentedServer());
            assertEquals("Germany", s.getLastDialedLocation());
        }
        assertNull(SpeedTestLauncher.activeTest);
    }

    @Test
    public void theAfterPhaseTestsTheLastServerAndAResetStopsIt() throws Exception {
        controller.startSpeedTest(activity, SpeedTestController.TestPhase.AfterPhase.instance, null);
        assertNull(SpeedTestLauncher.activeTest);
        assertFalse(SpeedTestRunner.getCurrent().running);

        ServerInfo server = listedServer();
        session.setLastServer(server);
        controller.startSpeedTest(activity, SpeedTestController.TestPhase.AfterPhase.instance, null);
        app.network.SpeedTestRunner test = SpeedTestLauncher.activeTest;
        assertEquals(server.customDownloadUrl, test.server.customDownloadUrl);
        assertSame(SpeedTestRunner.getCurrent(), test.testListener);
        assertTrue(SpeedTestRunner.getCurrent().running);
        until(() -> events.contains("started"));

        controller.resetMeasurement();
        assertTrue(test.stopRequested);
        assertFalse(SpeedTestRunner.getCurrent().running);
        until(() -> events.contains("1001 interrupted"));
        assertTrue(results.isEmpty());
    }

    @Test
    public void theTestsOutcomesReachTheObserver() {
        SpeedTestRunner runner = SpeedTestRunner.getCurrent();
        runner.running = true;
        runner.onFetchServerFailed();
        runner.onTestFatalError("no subscription");
        runner.onTestInterrupted("stopped");
        runner.onTestWarning("unstable wi-fi");
        assertEquals(List.of("1002 fetch server", "1001 fatal error", "1001 interrupted"), events);
        assertFalse(runner.running);

        ServerInfo server = new ServerInfo();
        server.serverId = 7;
        SpeedTestResult result = new SpeedTestResult.Builder().withConnectionType(-1).withServer(server)
                .withDownloadSpeed(2f).withUploadSpeed(1f).build();
        runner.running = true;
        runner.onTestFinished(result);
        assertFalse(runner.running);
        assertSame(result.downloadSpeed, results.get(0).downloadSpeed);
        assertSame(result.uploadSpeed, results.get(0).uploadSpeed);
        assertSame(result.server, results.get(0).server);
    }

    @Test
    public void theClosestServerIsPingedOffTheMainThread() {
        List<Thread> pinged = new CopyOnWriteArrayList<>();
        app.network.NetworkHelper.getCloseServers(ApplicationProvider.getApplicationContext(), new app.network.ServerCallback() {
            public void onSuccess(Object server) {
                pinged.add(Thread.currentThread());
            }

            public void onError(String message) {
                events.add(message);
            }
        }, true);
        until(() -> !pinged.isEmpty());
        assertFalse(pinged.get(0) == Looper.getMainLooper().getThread());
    }

    private static int closedPort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Test
    public void anHttpsDownloadLeavesTheProcesssSocketFactory() throws Exception {
        SSLSocketFactory factory = HttpsURLConnection.getDefaultSSLSocketFactory();
        DownloadThread.measureDownloadSpeed("https://127.0.0.1:" + closedPort() + "/image31.jpg");
        assertSame(factory, HttpsURLConnection.getDefaultSSLSocketFactory());
    }

    @Test
    public void aDownloadWorkerRetriesAnUnreachableServerUntilItIsDone() throws Exception {
        DownloadThread worker = new DownloadThread(0, "http://127.0.0.1:" + closedPort() + "/image31.jpg?getId=1");
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // A small stack, so that retries that use it up show within the second
        Thread thread = new Thread(null, worker, "download", 256 * 1024);
        thread.setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        thread.start();
        thread.join(1000);
        worker.succeeded = true;
        thread.join(1000);
        assertEquals(List.of(), crashes);
        assertTrue(worker.finished);
    }
}
