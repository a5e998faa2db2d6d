package speedtest.session

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import aj.SpeedTestLauncher
import api.response.UserResponse
import app.dashboard.callbacks.DashboardState
import app.di2.AppComponent
import backend.AuthRoutes
import backend.LocalBackend
import backend.SpeedTestRoutes
import com.gartedex.App
import com.gartedex.core.model.LoggedInUser
import com.gartedex.ui.dashboard.DashboardActivity
import com.gartedex.ui.dashboard.ui.home.HomeFragment
import com.lorrovia.sdk.android.AtomManager
import host.Device
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.OpenVPNStatusService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowSubscriptionManager
import org.robolectric.shadows.ShadowVpnService
import org.strongswan.android.logic.VpnStateService
import speedtest.SpeedTestManager
import java.net.ServerSocket
import java.time.Duration

/**
 * Job 42: with the speed test setting on, the dashboard measures before connecting, while
 * connected and after disconnecting, against the stand-in's test server; with it off, nothing is
 * measured. The test plays the host and connects as the dashboard's tests do.
 */
@RunWith(RobolectricTestRunner::class)
class SpeedTestJobTest {

    private val app: App get() = ApplicationProvider.getApplicationContext()
    private val component get() = app.generatedComponent() as AppComponent
    private val services = HashMap<Class<*>, ServiceController<out Service>>()
    private val screens = ArrayList<ActivityController<out Activity>>()
    private val session get() = component.recentSessionMeasurementProvider.get()

    companion object {
        /** The backend answers before the Application starts (on a port of its own: other test JVMs run beside). */
        @BeforeClass
        @JvmStatic
        fun backend() {
            ServerSocket(0).use { System.setProperty(LocalBackend.PORT_PROPERTY, it.localPort.toString()) }
            LocalBackend.start()
        }
    }

    @Before
    fun loggedInUser() {
        Device.prepare(app)
        // a phone whose SIM carries its data (the speed test reads the data subscription)
        ShadowSubscriptionManager.setDefaultDataSubscriptionId(1)
        // a new process: the SDK is not set up yet
        SpeedTestManager.instance = null
        SpeedTestLauncher.activeTest = null
        ShadowVpnService.setPrepareResult(null)
        val account = AuthRoutes.createAccount("speed-${System.nanoTime()}@mail.example", "pass-1")
        account.vpnUsername = "vpn-${account.uuid.take(8)}"
        account.vpnPassword = "vpn-pass"
        val user = LoggedInUser(true, "email", account.uuid, UserResponse.LoginCredentials(account.vpnUsername, account.vpnPassword),
            "active", "", "monthly", "huawei", null, false, account.email, ArrayList(), false, false)
        component.preferenceProvider.get().onLogin(false, account.email, user)
        component.appSettingsProvider.get().setUserConsented(true)
        component.languageManagerProvider.get().preferences.putBoolean("key_coach_marks_viewed", true)
        bind(OpenVPNService::class.java, Intent(app, OpenVPNService::class.java).setAction(OpenVPNService.START_SERVICE))
        bind(OpenVPNStatusService::class.java, Intent(app, OpenVPNStatusService::class.java).setAction(OpenVPNService.START_SERVICE))
        bind(VpnStateService::class.java, Intent(app, VpnStateService::class.java))
    }

    /** The end of the test's process: the VPN is disconnected and the screens close. */
    @After
    fun closeScreens() {
        if (status == "CONNECTED") {
            AtomManager.getInstance().disconnect(app)
            until { status == "DISCONNECTED" }
        }
        screens.forEach { runCatching { it.pause().stop().destroy() } }
    }

    private fun <T : Service> bind(cls: Class<T>, intent: Intent) {
        val controller = Robolectric.buildService(cls, intent).create()
        services[cls] = controller
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, cls), controller.get().onBind(intent))
    }

    /** The host's part: runs the services and VPN screens the program starts and its main looper until the check holds. */
    private fun until(check: () -> Boolean) {
        val deadline = System.nanoTime() + 60_000_000_000
        var startId = 0
        var done = check()
        while (!done && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            while (shadowOf(app).peekNextStartedActivity()?.component?.className?.startsWith("com.gartedex") == false) {
                val started = shadowOf(app).nextStartedActivity
                @Suppress("UNCHECKED_CAST")
                screens.add(Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<Activity>, started).setup())
            }
            while (true) {
                val started = shadowOf(app).nextStartedService ?: break
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(started.component!!.className) as Class<out Service>
                services.getOrPut(cls) { Robolectric.buildService(cls).create() }.withIntent(started).startCommand(0, ++startId)
            }
            Thread.sleep(10)
            done = check()
        }
        assertTrue(done)
    }

    private val status get() = AtomManager.getInstance().getCurrentVpnStatus(app)

    /** The dashboard, opened once the SDK has loaded its inventory, with the toolbar states its LiveData carried. */
    private fun dashboard(states: MutableList<DashboardState?>): HomeFragment {
        until { AtomManager.getInstance()?.mCountryList != null }
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().also { screens.add(it) }.get()
        dashboard.dashboardViewModel.hostToolbarState.observeForever { states.add(it) }
        val home = dashboard.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<HomeFragment>().first()
        until { home.binding != null }
        return home
    }

    /** Presses the home screen's button and waits for the VPN's state. */
    private fun toggleConnection(home: HomeFragment, to: String) {
        until { home.viewModel.recommendedLocation.value != null }
        home.binding!!.connectAnimation.performClick()
        until { status == to }
    }

    private fun measured(value: String?) = value.orEmpty().toFloatOrNull() ?: 0f

    @Test
    fun connectingRunsTheBeforeAndAfterTestsAgainstTheStandIn() {
        component.appSettingsProvider.get().setSpeedTest(true)
        val sent = SpeedTestRoutes.SENT.get()
        val received = SpeedTestRoutes.RECEIVED.get()
        val states = ArrayList<DashboardState?>()
        val results = { states.count { it is DashboardState.Loaded } }
        val home = dashboard(states)
        until { results() == 1 }
        assertEquals("before", session.sessionState)
        assertTrue(measured(session.getBaseSpeed(true)) > 0f && measured(session.uploadSpeed) > 0f)

        toggleConnection(home, "CONNECTED")
        until { results() == 2 }
        assertEquals("during", session.sessionState)
        assertTrue(session.getLastServer()!!.customDownloadUrl.startsWith(SpeedTestRoutes.testServerUrl()))

        toggleConnection(home, "DISCONNECTED")
        until { results() == 3 }
        assertEquals("after", session.sessionState)
        assertTrue(measured(session.downloadSpeed) > 0f && measured(session.uploadSpeed) > 0f)
        assertNull(session.getLastServer())
        assertEquals(listOf(DashboardState.Loading.INSTANCE, DashboardState.Loaded.INSTANCE), states.filterNotNull().take(2))
        assertTrue(SpeedTestRoutes.SENT.get() > sent && SpeedTestRoutes.RECEIVED.get() > received)
    }

    @Test
    fun withTheSettingOffNoTestRuns() {
        component.appSettingsProvider.get().setSpeedTest(false)
        val states = ArrayList<DashboardState?>()
        val home = dashboard(states)
        toggleConnection(home, "CONNECTED")
        toggleConnection(home, "DISCONNECTED")
        assertNull(SpeedTestLauncher.activeTest)
        assertTrue(states.none { it is DashboardState.Loading })
    }
}
