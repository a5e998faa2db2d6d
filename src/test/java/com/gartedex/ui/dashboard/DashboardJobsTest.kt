package com.gartedex.ui.dashboard

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import api.response.UserResponse
import app.connect.ConnectSelection
import app.di2.AppComponent
import backend.AuthRoutes
import backend.DashboardRoutes
import backend.LocalBackend
import com.gartedex.App
import com.gartedex.core.data.analytics.Screen
import com.gartedex.core.data.inventory.ItemType
import com.gartedex.core.model.LoggedInUser
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.dashboard.ui.home.HomeFragment
import com.gartedex.ui.permissions.vpnpermission.VpnPermissionActivity
import com.gartedex.ui.settings.SettingsActivity
import com.lorrovia.sdk.android.AtomManager
import com.lorrovia.sdk.android.DisconnectVPN
import de.blinkt.openvpn.VpnPermission
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.OpenVPNStatusService
import de.blinkt.openvpn.core.VpnStatus
import host.Device
import navigation.NavigationType
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVpnService
import org.strongswan.android.logic.VpnStateService
import java.net.ServerSocket
import java.time.Duration

/**
 * Jobs 14-20: the dashboard of a logged-in user connects to the location it shows, reports the
 * connection (location, IP, protocol, port forwarding), disconnects, asks for the VPN permission,
 * follows deep links and shows the drawer's entries. The test plays the host: it binds the SDK's
 * services and runs the activities and services the program starts.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardJobsTest {

    private val app: App get() = ApplicationProvider.getApplicationContext()
    private val component get() = app.generatedComponent() as AppComponent
    private val services = HashMap<Class<*>, ServiceController<out Service>>()
    private val screens = ArrayList<ActivityController<out Activity>>()
    private lateinit var account: AuthRoutes.Account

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
        ShadowVpnService.setPrepareResult(null)
        account = AuthRoutes.createAccount("home-${System.nanoTime()}@mail.example", "pass-1")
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

    /**
     * The end of the test's process: the VPN is disconnected and the screens close (the SDK keeps
     * its state listeners process-wide; a closed home screen removes its own).
     */
    @After
    fun closeScreens() {
        if (status == "CONNECTED") {
            AtomManager.getInstance().disconnect(app)
            until { status == "DISCONNECTED" }
        }
        screens.forEach { runCatching { it.pause().stop().destroy() } }
    }

    private fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(cls, intent).setup().also { screens.add(it) }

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
            // The VPN SDK's own screens (the tunnel's launch steps) run as they come; the app's are left to the test.
            while (shadowOf(app).peekNextStartedActivity()?.component?.className?.startsWith("com.gartedex") == false) {
                val started = shadowOf(app).nextStartedActivity
                @Suppress("UNCHECKED_CAST")
                launch(Class.forName(started.component!!.className) as Class<Activity>, started)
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

    private fun dashboard(): DashboardActivity = launch(DashboardActivity::class.java).get().also { until { home(it).binding != null } }

    private fun home(dashboard: DashboardActivity) = dashboard.supportFragmentManager.fragments
        .flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<HomeFragment>().first()

    /**
     * Opens the home screen once the SDK has loaded its inventory (a first start loads it in the
     * background), presses connect and waits for the connected screen.
     */
    private fun connect(dashboard: DashboardActivity? = null): HomeFragment {
        until { AtomManager.getInstance()?.mCountryList != null }
        val home = home(dashboard ?: dashboard())
        until { home.viewModel.recommendedLocation.value != null }
        home.binding!!.connectAnimation.performClick()
        until { status == "CONNECTED" && home.binding!!.locationText.text.isNotEmpty() }
        return home
    }

    /** Job 14: the first screen shows the control disconnected, without the speed rows. */
    @Test
    fun firstScreenShowsTheControlDisconnected() {
        val binding = home(dashboard()).binding!!
        until { binding.connectAnimation.tag == "DISCONNECTED" }
        assertEquals(View.GONE, binding.serverSelector.bottomSheetContainer.visibility)
    }

    /** Jobs 14, 17 and 19: connect to the shown location; the screen shows it, the IP, protocol and forwarded ports. */
    @Test
    fun connectButtonConnectsToTheShownLocationAndShowsTheConnection() {
        DashboardRoutes.PORT_FORWARDING[account.uuid] = DashboardRoutes.PortForwarding(false, "8080,8443")
        val home = connect()
        val binding = home.binding!!
        val location = home.viewModel.recentConnection.getConnectedLocation()!!
        assertEquals(home.viewModel.recommendedLocation.value, home.viewModel.recentConnection.getSelectedLocation())
        assertEquals(app.getString(R.string.state_vpn_connected), binding.ipText.text.toString())
        assertEquals(location.displayName, binding.timeText.text.toString())
        assertTrue(binding.locationText.text.matches(Regex("[0-9a-f.:]+")))
        until { home.viewModel.settingsItem != null }
        val rows = home.viewModel.buildConnectionInfoList().map { it.name to it.value }
        assertTrue(rows.contains(app.getString(R.string.current_location) to location.displayName))
        assertTrue(rows.contains(app.getString(R.string.txt_protocol) to component.appSettingsProvider.get().protocol))
        assertEquals(app.getString(R.string.txt_enabled_ports) to "8080,8443", rows.last())
        // The tunnel's engine reports the session's totals: 7 MB received, 1 MB sent.
        VpnStatus.updateByteCount(7_340_032, 1_048_576)
        until { binding.serverSelector.downloadText.text.toString() == "7.0 MB" }
        assertEquals("1.0 MB", binding.serverSelector.uploadText.text.toString())
    }

    /** Jobs 14 and 23: the protocol screen's reconnect takes a WireGuard session over to IKEv2. */
    @Test
    fun reconnectFromWireGuardToIkev2() {
        val settings = component.appSettingsProvider.get()
        settings.setProtocol("WireGuard")
        val controller = launch(DashboardActivity::class.java)
        val home = connect(controller.get())
        settings.setProtocol("IKEV")
        val reconnect = ConnectSelection(home.viewModel.recentConnection.getSelectedLocation(), false, ItemType.Reconnect, Screen.Protocol, true)
        controller.newIntent(Intent(app, DashboardActivity::class.java).putExtra("reconnect", reconnect))
        until { status == "CONNECTED" && home.viewModel.getConnectionDetails()!!.serverAddress.startsWith("ikev.") }
    }

    /** Job 37: in a session the rating bar asks how the connection was; a thumb down asks what went wrong. */
    @Test
    fun sessionRatingBarTakesAThumbDown() {
        val bar = connect().binding!!.navigationBar
        until { bar.thumbsDownCard.hasOnClickListeners() }
        assertEquals(app.getString(R.string.question_rating), bar.questionText.text.toString())
        bar.thumbsDownCard.performClick()
        until { ShadowDialog.getLatestDialog()?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text == app.getString(R.string.problem_facing) }
    }

    /** Job 14: the home screen's view made anew (back from the back stack) shows the state again, also within a second of a disconnect. */
    @Test
    fun aNewViewOfTheHomeScreenShowsTheConnection() {
        val home = home(dashboard())
        val newView = {
            home.parentFragmentManager.beginTransaction().detach(home).commitNow()
            home.parentFragmentManager.beginTransaction().attach(home).commitNow()
        }
        newView()
        until { home.binding!!.connectAnimation.tag == "DISCONNECTED" }
        connect(home.requireActivity() as DashboardActivity)
        newView()
        until { home.binding!!.connectAnimation.tag == "CONNECTED" }
    }

    /** Job 17: a new view of the home screen (back from the back stack) still starts the timer on the timer's broadcast. */
    @Test
    fun aNewViewOfTheHomeScreenTakesTheTimerBroadcast() {
        val home = connect()
        home.parentFragmentManager.beginTransaction().detach(home).commitNow()
        home.parentFragmentManager.beginTransaction().attach(home).commitNow()
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("action_connection_timer"))
        until { home.viewModel.timerState.value != null }
    }

    /**
     * Jobs 13 and 33: with the dashboard closed and the VPN still up, the forced logout after a
     * password change, ended in the browser, disconnects the VPN too.
     */
    @Test
    fun logoutThroughTheBrowserDisconnects() {
        val home = connect()
        screens.first { it.get() === home.requireActivity() }.pause().stop().destroy()
        val browser = ComponentName("org.browser.example", "org.browser.example.Main")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = browser.packageName
            signatures = arrayOf(Signature("0102"))
            applicationInfo = ApplicationInfo().apply { packageName = browser.packageName }
        })
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataScheme("https")
        })
        val session = component.preferenceProvider.get()
        val oauth = Uri.parse(LocalBackend.baseUrl() + "oauth2/logout")
        session.authRepository.authStateManager.persistAuthState(AuthState(AuthorizationServiceConfiguration(oauth, oauth, null, oauth)))
        session.storage.putString("registered_user", session.gson.toJson(session.loggedInUser!!.apply { isPasswordChanged = true }))
        val settings = launch(SettingsActivity::class.java).get()
        assertEquals("CONNECTED", status)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // the end-session page opens in the browser
        assertTrue(shadowOf(settings).nextStartedActivityForResult != null)
        until { status == "DISCONNECTED" }
    }

    /** Job 15: a dial that fails within a second of the last disconnect shows disconnected once the tunnel reports it. */
    @Test
    fun aQuickFailedDialEndsDisconnected() {
        val home = home(dashboard())
        until { home.binding!!.connectAnimation.tag == "DISCONNECTED" }
        home.showConnecting()
        home.showDisconnected(null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        home.showDisconnected(null)
        until { home.binding!!.connectAnimation.tag == "DISCONNECTED" }
    }

    /** Job 15: the home screen's button, then the notification's action, end the connection. */
    @Test
    fun buttonAndNotificationDisconnect() {
        val home = connect()
        home.binding!!.connectAnimation.performClick()
        until { status == "DISCONNECTED" }
        connect(home.requireActivity() as DashboardActivity)
        launch(DisconnectVPN::class.java, Intent(app, DisconnectVPN::class.java))
        until { status == "DISCONNECTED" }
    }

    @Test
    fun missingPermissionOpensThePermissionScreen() {
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.SETUP_VPN"))
        val dashboard = launch(DashboardActivity::class.java).get()
        until { shadowOf(dashboard).peekNextStartedActivity() != null }
        val next = shadowOf(dashboard).nextStartedActivity
        assertEquals(VpnPermissionActivity::class.java.name, next.component!!.className)
        val permission = launch(VpnPermissionActivity::class.java, next).get()
        ShadowVpnService.setPrepareResult(null)
        permission.findViewById<android.view.View>(R.id.btn_allow).performClick()
        val asked = shadowOf(permission).nextStartedActivityForResult
        shadowOf(permission).receiveResult(asked.intent, VpnPermissionActivity.PERMISSION_GRANTED, null)
        val back = shadowOf(permission).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, back.component!!.className)
        assertTrue(back.getBooleanExtra("isComingFromVpnPermission", false))
    }

    @Test
    fun aDeviceWithoutTheConsentDialogAnswersThePermissionRequest() {
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.SETUP_VPN"))
        shadowOf(app).checkActivities(true)
        val permission = launch(VpnPermission::class.java).get()
        assertTrue(permission.isFinishing)
        assertEquals(AtomManager.RESULT_VPN_PERMISSION_CANCELED, shadowOf(permission).resultCode)
    }

    @Test
    fun deepLinkOpensItsScreen() {
        val controller = launch(DashboardActivity::class.java)
        until { home(controller.get()).binding != null }
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("gartedex://purelinks/OPEN-SCREEN/settings")))
        until { generateSequence { shadowOf(controller.get()).nextStartedActivity }.any { it.component?.className == SettingsActivity::class.java.name } }
    }

    @Test
    fun drawerShowsTheEntriesOfTheUsersState() {
        val dashboard = dashboard()
        val loggedIn = dashboard.dashboardViewModel.navigationAdapter.navigations.map { it.type }
        assertEquals(listOf(NavigationType.LOCATION, NavigationType.SETTINGS, NavigationType.NOTIFICATION, NavigationType.ACCOUNT_DETAILS,
            NavigationType.RATE_US, NavigationType.REFER_A_FRIEND, NavigationType.SETUP_DEVICE), loggedIn)
        dashboard.binding.drawerLayout.openDrawer(GravityCompat.START)
        val drawer = dashboard.binding.recyclerView
        until { drawer.findViewHolderForAdapterPosition(loggedIn.indexOf(NavigationType.SETTINGS)) != null }
        drawer.findViewHolderForAdapterPosition(loggedIn.indexOf(NavigationType.SETTINGS))!!.itemView.performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
        component.preferenceProvider.get().logout2()
        val loggedOut = launch(DashboardActivity::class.java).get()
        assertEquals(listOf(NavigationType.LOGIN, NavigationType.LOCATION, NavigationType.SETTINGS, NavigationType.SETUP_DEVICE),
            loggedOut.dashboardViewModel.navigationAdapter.navigations.map { it.type })
    }
}
