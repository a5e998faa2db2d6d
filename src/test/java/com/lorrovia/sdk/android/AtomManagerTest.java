package com.lorrovia.sdk.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import androidx.test.platform.app.InstrumentationRegistry;


import app.vpn.util.IksController;
import backend.LocalBackend;
import com.lorrovia.core.exceptions.AtomException;
import com.lorrovia.core.models.AtomConfiguration;
import com.lorrovia.core.models.AtomNotification;
import com.lorrovia.core.models.Country;
import com.lorrovia.core.models.ExperimentProperties;
import com.lorrovia.core.models.FilterLocation;
import com.lorrovia.core.models.Location;
import com.lorrovia.core.models.Protocol;
import com.google.gson.JsonParser;
import com.lorrovia.netguard.ServiceSinkhole;
import com.lorrovia.sdk.android.common.Common;
import com.lorrovia.sdk.android.common.Preconditions;
import com.lorrovia.sdk.android.data.callbacks.Callback;
import com.lorrovia.sdk.android.data.callbacks.CollectionCallback;
import com.lorrovia.sdk.android.data.remote.AtomApiDataSource;
import com.lorrovia.sdk.android.data.remote.AtomRepository;
import com.lorrovia.sdk.android.di.AtomController;

import de.blinkt.openvpn.R;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.OpenVPNStatusService;
import de.blinkt.openvpn.core.Preferences;
import de.blinkt.openvpn.core.VpnStatus;

import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVpnService;
import org.strongswan.android.logic.VpnStateService;
import retrofit2.Response;

/**
 * The SDK's dial through the tunnel stand-ins against the local backend: initialize, pick a country
 * from the inventory, connect, see CONNECTED with the connection details, disconnect. The test plays
 * the host: it binds the SDK's services and runs the activities and services the SDK starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AtomManagerTest {
    private Application app;
    private AtomManager manager;
    private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    private final Listener listener = new Listener();

    @BeforeClass
    public static void backend() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            System.setProperty(LocalBackend.PORT_PROPERTY, String.valueOf(s.getLocalPort()));
        }
        LocalBackend.start();
        HostKoin.start();
    }

    @AfterClass
    public static void stopHost() {
        HostKoin.stop();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShadowVpnService.setPrepareResult(null);
        bind(OpenVPNService.class, new Intent(app, OpenVPNService.class).setAction(OpenVPNService.START_SERVICE));
        bind(OpenVPNStatusService.class, new Intent(app, OpenVPNStatusService.class).setAction(OpenVPNService.START_SERVICE));
        bind(VpnStateService.class, new Intent(app, VpnStateService.class));
        // One manager and one status listener per process, as in the app; each test starts a fresh process.
        java.lang.reflect.Field instance = AtomManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        AtomController.mStatus = null;
        IksController.instance = null;
        // A returning install: the SDK has a base URL that answered before, so it asks for its token and
        // loads the inventory at initialize (a first start waits for the API URL list from the CDN).
        com.lorrovia.sdk.android.common.Common.saveData(app, "last_success_url", LocalBackend.baseUrl());
        AtomConfiguration config = new AtomConfiguration.Builder("local-reseller-secret")
                .setBaseUrl(new URL(LocalBackend.baseUrl()))
                // The host's status notification, as the app sets it.
                .setNotification(new AtomNotification.Builder(99999, "VPN", "You are secured",
                        android.R.drawable.ic_dialog_info, -1).build())
                .build();
        AtomManager.initialize(app, config, m -> manager = m);
        manager.setVPNCredentials(new VPNCredentials("vpn-user", "vpn-pass"));
        manager.bindIKEVStateService(app);
        AtomManager.addVPNStateListener(listener);
        // The SDK loads the inventory in the background after initialize; the host waits for it.
        pumpUntil(() -> manager != null && manager.mProtocolList != null && manager.mCountryList != null);
    }

    @After
    public void tearDown() throws Exception {
        if ("CONNECTED".equals(manager.getCurrentVpnStatus(app))) {
            manager.disconnect(app);
            pumpUntil(() -> "DISCONNECTED".equals(manager.getCurrentVpnStatus(app)));
        }
        AtomManager.removeVPNStateListener(listener);
        for (ServiceController<? extends Service> controller : services.values()) controller.destroy();
    }

    private <T extends Service> void bind(Class<T> cls, Intent intent) {
        ServiceController<T> controller = Robolectric.buildService(cls, intent).create();
        services.put(cls, controller);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, cls),
                controller.get().onBind(intent));
    }

    /** The host's part: runs what the SDK started, lets the main looper work, until the condition holds. */
    @SuppressWarnings("unchecked")
    private void pumpUntil(BooleanSupplier condition) throws Exception {
        long deadline = System.currentTimeMillis() + 20_000;
        int startId = 0;
        while (true) {
            // The main looper's clock moves with the wait, so delayed steps (retries, the SDK's 200 ms listener calls) run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Intent started;
            while ((started = shadowOf(app).getNextStartedActivity()) != null) {
                Class<?> cls = Class.forName(started.getComponent().getClassName());
                Robolectric.buildActivity((Class<Activity>) cls, started).setup();
            }
            while ((started = shadowOf(app).getNextStartedService()) != null) {
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(started.getComponent().getClassName());
                ServiceController<? extends Service> controller = services.computeIfAbsent(cls, c -> Robolectric.buildService(cls).create());
                controller.withIntent(started).startCommand(0, ++startId);
            }
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out; states: " + listener.states + " ikev " + VpnStateService.getCurrentVPNState()
                        + " openvpn " + VpnStatus.mLastLevel + " started " + services.keySet());
            }
            Thread.sleep(10);
        }
    }

    private <T> List<T> load(java.util.function.Consumer<CollectionCallback<T>> call) throws Exception {
        List<List<T>> result = new ArrayList<>();
        call.accept(new CollectionCallback<T>() {
            @Override
            public void onSuccess(List<T> list) {
                result.add(list);
            }

            @Override
            public void onError(AtomException e) {
                throw new AssertionError(e.getMessage(), e);
            }

            @Override
            public void onNetworkError(AtomException e) {
                throw new AssertionError(e.getMessage(), e);
            }
        });
        pumpUntil(() -> !result.isEmpty());
        return result.get(0);
    }

    private Country country;

    private VPNProperties.Builder dial(String iso, String protocolSlug) throws Exception {
        List<Protocol> protocols = load(manager::getProtocols);
        List<Country> countries = load(manager::getCountries);
        Protocol protocol = protocols.stream().filter(p -> protocolSlug.equals(p.getProtocol())).findFirst().orElseThrow();
        country = countries.stream().filter(c -> iso.equals(c.getCountry())).findFirst().orElseThrow();
        return new VPNProperties.Builder(country, protocol);
    }

    /** Connects, checks what the listener and the tunnel's engine report, then disconnects. */
    private void connectAndDisconnect(String iso, String protocolSlug, BooleanSupplier engineUp) throws Exception {
        manager.connect(app, dial(iso, protocolSlug).build());
        pumpUntil(() -> listener.connected != null || listener.error != null);
        assertEquals(null, listener.error);
        assertEquals("CONNECTED", manager.getCurrentVpnStatus(app));
        assertTrue(engineUp.getAsBoolean());
        assertEquals(country.getName(), listener.connected.getCountry());
        assertTrue(listener.connected.getServerAddress(), listener.connected.getServerAddress().startsWith(protocolSlug.toLowerCase() + "."));

        manager.disconnect(app);
        pumpUntil(() -> listener.disconnected != null);
        assertEquals("DISCONNECTED", manager.getCurrentVpnStatus(app));
    }

    @Test
    public void openVpnConnectsToACountryOfTheInventoryAndDisconnects() throws Exception {
        connectAndDisconnect("US", "UDP", VpnStatus::isVPNActive);
    }

    @Test
    public void ikev2ConnectsToACountryOfTheInventoryAndDisconnects() throws Exception {
        connectAndDisconnect("GB", "IKEV", () -> VpnStateService.getCurrentVPNState() == VpnStateService.State.CONNECTED);
    }

    @Test
    public void wireGuardConnectsToACountryOfTheInventoryAndDisconnects() throws Exception {
        connectAndDisconnect("DE", "WireGuard", () -> true);
    }

    @Test
    public void killSwitchBlocksTrafficUntilTheTunnelIsUp() throws Exception {
        listener.onFindingServer = () -> listener.killSwitchWhileDialing = IksController.getInstance(app).isEnabled()
                && ServiceSinkhole.state == ServiceSinkhole.State.enforcing;
        manager.connect(app, dial("US", "TCP").withIKSEnabled().build());
        pumpUntil(() -> listener.connected != null || listener.error != null);
        assertEquals(null, listener.error);
        assertTrue(listener.killSwitchWhileDialing);
        assertFalse(IksController.getInstance(app).isEnabled());
        assertEquals(ServiceSinkhole.State.none, ServiceSinkhole.state);
    }

    @Test
    public void theNotificationsDisconnectActionEndsTheTunnel() throws Exception {
        manager.connect(app, dial("US", "TCP").build());
        pumpUntil(() -> listener.connected != null);
        Robolectric.buildActivity(DisconnectVPN.class).setup();
        pumpUntil(() -> listener.disconnected != null);
        assertEquals("DISCONNECTED", manager.getCurrentVpnStatus(app));
    }

    @Test
    public void theNotificationsDisconnectReportsTheSessionLength() throws Exception {
        Calendar minuteAgo = Calendar.getInstance();
        minuteAgo.add(Calendar.MINUTE, -1);
        Preferences.getDefaultSharedPreferences(app).edit().putString("lastConnectedTime", Common.getCurrentTime(minuteAgo)).commit();
        ActivityController<DisconnectVPN> disconnect = Robolectric.buildActivity(DisconnectVPN.class).create().start();
        // The event is sent as the screen resumes, before the OpenVPN service answers the bind.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(disconnect.get());
        assertTrue(ConnectionDetails.getConnectionDetails().getTotalSessionLength() >= 59);
    }

    @Test
    public void anExperimentedUserWithoutAMeasuredBaseSpeedConnects() throws Exception {
        // The speed-test experiment's group B, before any measurement: base speed 0, no policy file yet.
        manager.connect(app, dial("US", "TCP").withExperimentProperties(new ExperimentProperties(true, 0.0, "")).build());
        pumpUntil(() -> listener.connected != null || listener.error != null);
        assertEquals(null, listener.error);
        assertEquals("CONNECTED", manager.getCurrentVpnStatus(app));
    }

    @Test
    public void aFailureAfterARejectedLoginIsNotReportedAsOne() throws Exception {
        // The OpenVPN engine's states: a start whose login is rejected, then a new start whose
        // process ends before the server replies.
        VpnStatus.updateStateString("VPN_GENERATE_CONFIG", "", R.string.state_connecting, ConnectionStatus.LEVEL_START);
        VpnStatus.updateStateString("AUTH_FAILED", "", R.string.state_disconnected, ConnectionStatus.LEVEL_AUTH_FAILED);
        pumpUntil(() -> listener.error != null);
        assertEquals(5038, listener.error.code);
        listener.error = null;
        VpnStatus.updateStateString("VPN_GENERATE_CONFIG", "", R.string.state_connecting, ConnectionStatus.LEVEL_START);
        VpnStatus.updateStateString("RESOLVE", "", R.string.state_resolve, ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
        VpnStatus.updateStateString("NOPROCESS", "", R.string.state_noprocess, ConnectionStatus.LEVEL_NOTCONNECTED);
        pumpUntil(() -> listener.error != null);
        assertEquals(5040, listener.error.code);
    }

    /** Connects to GB over IKEv2 and counts how often the listener hears of the next traffic update. */
    private int packetsPerTrafficUpdate() throws Exception {
        listener.connected = null;
        manager.connect(app, dial("GB", "IKEV").build());
        pumpUntil(() -> listener.connected != null || listener.error != null);
        assertEquals(null, listener.error);
        int before = listener.packets;
        pumpUntil(() -> listener.packets > before);
        return listener.packets - before;
    }

    @Test
    public void aReconnectedTunnelReportsEachTrafficUpdateAsOftenAsBefore() throws Exception {
        int first = packetsPerTrafficUpdate();
        manager.disconnect(app);
        pumpUntil(() -> "DISCONNECTED".equals(manager.getCurrentVpnStatus(app)));
        assertEquals(first, packetsPerTrafficUpdate());
    }

    @Test
    public void aManualPortPassesTheCheckOfARangeThatStartsAtZero() throws Exception {
        Preconditions.Conditions.validatePort(List.of("0-65535"), 443);
    }

    /** What the repository hands its callback (the answer, or an error's code) once the API answers with this envelope. */
    @SuppressWarnings("unchecked")
    private <T> Object answer(String envelope, java.util.function.BiConsumer<AtomRepository, Callback<T>> call) throws Exception {
        AtomApiDataSource api = (AtomApiDataSource) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AtomApiDataSource.class}, (proxy, method, args) -> {
                    ((Callback<Object>) args[args.length - 2]).onSuccess(Response.success(JsonParser.parseString(envelope)));
                    return null;
                });
        List<Object> result = new ArrayList<>();
        call.accept(new AtomRepository(api), recorder(result));
        pumpUntil(() -> !result.isEmpty());
        return result.get(0);
    }

    /** A callback that adds the answer, an error's code or a network error to result. */
    private static <T> Callback<T> recorder(List<Object> result) {
        return new Callback<T>() {
            @Override
            public void onSuccess(T response) {
                result.add(response);
            }

            @Override
            public void onError(AtomException e) {
                result.add(e.getCode());
            }

            @Override
            public void onNetworkError(AtomException e) {
                result.add(e);
            }
        };
    }

    @Test
    public void anErrorAnswerToTheProtocolsCallReachesOnError() throws Exception {
        // The API answers with an error envelope, as for an expired account.
        assertEquals(5003, this.<InventoryResponse>answer("{\"header\":{\"code\":5003,\"message\":\"Reseller authentication failed\"}}",
                (repository, callback) -> repository.getProtocols("inventory/protocols", "", "", "android", callback)));
    }

    @Test
    public void aLocationAnswerWithoutABodyReachesOnError() throws Exception {
        assertEquals(5110, this.<com.lorrovia.core.models.Location>answer("{\"header\":{\"code\":1,\"message\":\"OK\"},\"body\":null}",
                (repository, callback) -> repository.getConnectedLocation("ipmanagement/location", "", "", callback)));
    }

    @Test
    public void aFailedCountryPingReachesOnError() throws Exception {
        List<Object> result = new ArrayList<>();
        new CountryPingCallback(manager, new CollectionCallback<Country>() {
            @Override
            public void onSuccess(List<Country> list) {
                result.add(list);
            }

            @Override
            public void onError(AtomException e) {
                result.add(e.getCode());
            }

            @Override
            public void onNetworkError(AtomException e) {
                result.add(e);
            }
        }).onPingError("No data centers to ping");
        assertEquals(List.of(5069), result);
    }

    @Test
    public void aNamedCityIsTakenFromTheChosenCountry() throws Exception {
        pumpUntil(() -> manager.mCityList != null);
        // The inventory also holds a London in the United States, ahead of the British one.
        com.lorrovia.core.models.City otherLondon = new com.lorrovia.core.models.City();
        otherLondon.setId(901);
        otherLondon.setName("London");
        otherLondon.setCountry("US");
        manager.mCityList.add(0, otherLondon);
        Country gb = manager.mCountryList.stream().filter(c -> "GB".equals(c.getCountry())).findFirst().orElseThrow();
        com.lorrovia.core.models.City london = new com.lorrovia.core.models.City();
        london.setName("London");
        List<Object> result = new ArrayList<>();
        manager.getRecommendedLocation(new FilterLocation(gb, london, null), recorder(result));
        pumpUntil(() -> !result.isEmpty());
        assertEquals("GB", ((Location) result.get(0)).getCity().getCountry());
    }

    /** Records what the SDK tells its listeners. */
    static class Listener implements VPNStateListener {
        final List<String> states = new ArrayList<>();
        Runnable onFindingServer;
        boolean killSwitchWhileDialing;
        ConnectionDetails connected;
        ConnectionDetails disconnected;
        AtomException error;
        int packets;

        @Override
        public void onStateChange(String state) {
            states.add(state);
            if ("Getting fastest server".equals(state) && onFindingServer != null) onFindingServer.run();
        }

        @Override
        public void onConnecting() {
        }

        @Override
        public void onConnecting(VPNProperties properties, AtomConfiguration configuration) {
        }

        @Override
        public void onConnected() {
        }

        @Override
        public void onConnected(ConnectionDetails details) {
            connected = details;
        }

        @Override
        public void onDisconnected(boolean cancelled) {
        }

        @Override
        public void onDisconnected(ConnectionDetails details) {
            disconnected = details;
        }

        @Override
        public void onRedialing(AtomException e, ConnectionDetails details) {
        }

        @Override
        public void onDialError(AtomException e, ConnectionDetails details) {
            error = e;
        }

        @Override
        public void onUnableToAccessInternet(AtomException e, ConnectionDetails details) {
        }

        @Override
        public void onPacketsTransmitted(String in, String out, String bytesIn, String bytesOut) {
            packets++;
        }
    }
}
