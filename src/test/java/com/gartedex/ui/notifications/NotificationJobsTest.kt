package com.gartedex.ui.notifications

import android.app.NotificationManager
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import api.response.ResultListener
import api.response.UserResponse
import app.di2.AppComponent
import app.notification2.SharedSourceHolder
import backend.AuthRoutes
import backend.LocalBackend
import backend.NotificationRoutes
import com.gartedex.App
import com.gartedex.core.model.LoggedInUser
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.service.firebase.push.MyFirebaseMessagingService
import com.gartedex.ui.auth.AuthActivity
import com.gartedex.ui.dashboard.DashboardActivity
import com.gartedex.ui.settings.SettingsActivity
import com.gartedex.worker.LocalPushWorker
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.lorrovia.sdk.android.AtomManager
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.OpenVPNStatusService
import navigation.NavigationType
import org.json.JSONObject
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
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowVpnService
import org.strongswan.android.logic.VpnStateService
import java.net.ServerSocket
import java.time.Duration

/**
 * Jobs 31-34: pushes that reach the messaging service, a new push token, the notification centre
 * (list, read, delete, drawer badge), the change_password document and the logout broadcast, and
 * the local reminder of a logged-out user. The test plays the host: it delivers pushes and tokens
 * to the messaging service, runs the services and activities the program starts, and runs the
 * reminder's work once its delay is up.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest {

    private val app: App get() = ApplicationProvider.getApplicationContext()
    private val component get() = app.generatedComponent() as AppComponent
    private val userManager get() = component.preferenceProvider.get()
    private val services = HashMap<Class<*>, ServiceController<out Service>>()
    private var startId = 0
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
    fun host() {
        host.Device.prepare(app)
        ShadowVpnService.setPrepareResult(null)
        account = AuthRoutes.createAccount("push-${System.nanoTime()}@mail.example", "pass-1")
    }

    private fun logIn() {
        userManager.onLogin(false, account.email, LoggedInUser(true, "email", account.uuid,
            UserResponse.LoginCredentials(account.vpnUsername, account.vpnPassword), "active", "", "monthly", "huawei",
            null, false, account.email, ArrayList(), false, false))
        // the user's own answers on the consent and coach-mark screens, kept per user
        component.appSettingsProvider.get().setUserConsented(true)
        component.languageManagerProvider.get().preferences.putBoolean("key_coach_marks_viewed", true)
    }

    private fun start(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Service>
        services.getOrPut(cls) { Robolectric.buildService(cls).create() }.withIntent(intent).startCommand(0, ++startId)
    }

    /** A push message, handed to the app's messaging service as the platform does. */
    private fun push(vararg data: Pair<String, String>) =
        start(Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setClass(app, MyFirebaseMessagingService::class.java).putExtras(bundleOf(*data)))

    /** An Insider campaign push whose deep link leads to the given action. */
    private fun insiderPush(action: String, origin: String) {
        val link = JSONObject().put("action", action).put("origin", origin).toString()
        push("source" to "Insider", "ins_dl_json" to JSONObject().put("is_instrusive", true).put("data", JSONObject().put("ins_dl_json", link)).toString())
    }

    /** Runs the main looper and the services the program starts until the check holds. */
    private fun until(check: () -> Boolean) {
        val deadline = System.nanoTime() + 60_000_000_000
        var held = check()
        while (!held && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // The VPN SDK's own screens (the tunnel's launch steps) run as they come; the app's are left to the test.
            while (shadowOf(app).peekNextStartedActivity()?.component?.className?.startsWith("com.gartedex") == false) {
                val started = shadowOf(app).nextStartedActivity
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<android.app.Activity>, started).setup()
            }
            while (true) start(shadowOf(app).nextStartedService ?: break)
            Thread.sleep(10)
            held = check()
        }
        assertTrue(held)
    }

    private fun bind(cls: Class<out Service>, intent: Intent) {
        val controller = Robolectric.buildService(cls, intent).create()
        services[cls] = controller
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, cls), controller.get().onBind(intent))
    }

    /** Runs the dashboard that the push's deep link starts. */
    private fun linkedDashboard(): DashboardActivity {
        var link: Intent? = null
        until { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == DashboardActivity::class.java.name }?.also { link = it } != null }
        return Robolectric.buildActivity(DashboardActivity::class.java, link).setup().get()
    }

    private fun DashboardActivity.starts(test: (Intent) -> Boolean) = until { generateSequence { shadowOf(this).nextStartedActivity }.any(test) }

    @Test
    fun insiderPushesOpenTheirUrlScreenAndConnect() {
        logIn()
        insiderPush("open-url", "https://help.example/renew")
        linkedDashboard().starts { it.action == Intent.ACTION_VIEW && it.dataString!!.startsWith("https://help.example/renew") }
        insiderPush("open-screen", "settings")
        linkedDashboard().starts { it.component?.className == SettingsActivity::class.java.name }
        bind(OpenVPNService::class.java, Intent(app, OpenVPNService::class.java).setAction(OpenVPNService.START_SERVICE))
        bind(OpenVPNStatusService::class.java, Intent(app, OpenVPNStatusService::class.java).setAction(OpenVPNService.START_SERVICE))
        bind(VpnStateService::class.java, Intent(app, VpnStateService::class.java))
        until { AtomManager.getInstance()?.mCountryList != null }
        insiderPush("quick-connect", "")
        linkedDashboard()
        until { AtomManager.getInstance().getCurrentVpnStatus(app) == "CONNECTED" }
    }

    @Test
    fun paymentAndProfilePushes() {
        logIn()
        var credentials: Pair<String, String>? = null
        MyFirebaseMessagingService.resultListener = ResultListener { name, password -> credentials = name to password }
        push("action" to "payment_authorize", "response" to JSONObject().put("vpn_username", account.vpnUsername).put("secret", "").toString())
        // a registered user keeps the password stored on the device
        assertEquals(account.vpnUsername to account.vpnPassword, credentials)
        push("action" to "profile_updated")
        until { userManager.loggedInUser?.profileData?.email == account.email }
    }

    @Test
    fun newTokenRegistersForTheLoggedInUserOnly() {
        val messaging = FirebaseMessaging.getInstance()
        messaging.deleteToken()
        messaging.token
        until { shadowOf(app).peekNextStartedService() == null }
        assertNull(NotificationRoutes.PUSH_TOKENS[account.uuid])
        logIn()
        messaging.deleteToken()
        val token = messaging.token.result
        until { NotificationRoutes.PUSH_TOKENS[account.uuid] == token }
    }

    /** A dashboard whose Firestore listeners are registered, as its profile update registers them. */
    private fun listeningDashboard(): DashboardActivity {
        SharedSourceHolder.source = null
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        until { SharedSourceHolder.source != null }
        return dashboard
    }

    @Test
    fun notificationCentreListsMarksReadDeletesAndTheBadgeFollows() {
        logIn()
        NotificationRoutes.send(account, "billing", "Renew your plan", "It ends in 3 days")
        NotificationRoutes.send(account, "app", "New locations", "Try the new cities")
        val dashboard = listeningDashboard()
        // the drawer's notification entry carries the unread count
        fun badge() = dashboard.dashboardViewModel.navigationAdapter.navigations.first { it.type == NavigationType.NOTIFICATION }.unreadCount
        until { badge() == 2 }

        val centre = Robolectric.buildActivity(NotificationActivity::class.java).setup().get()
        val list = centre.findViewById<RecyclerView>(R.id.notification_recycler_view)
        fun rows(): List<View> {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 4000)
            return (0 until list.childCount).map { list.getChildAt(it) }
        }
        until { rows().size == 2 }
        val titles = rows().map { it.findViewById<TextView>(R.id.tvTitle).text.toString() }.toSet()
        assertEquals(setOf("Renew your plan", "New locations"), titles)

        fun title(row: View) = row.findViewById<TextView>(R.id.tvTitle).text.toString()
        val read = title(rows()[0])
        rows()[0].performClick()
        until { badge() == 1 }
        rows().first { title(it) != read }.findViewById<View>(R.id.btnClose).performClick()
        until { rows().size == 1 && badge() == 0 }
        assertEquals(read, title(rows()[0]))
    }

    @Test
    fun passwordChangeRefreshesTheVpnPasswordAndTheLogoutBroadcastLogsOut() {
        logIn()
        listeningDashboard()
        NotificationRoutes.changePassword(account, "pass-2")
        until { userManager.loggedInUser?.vpnCredentials?.password == account.vpnPassword }
        app.sendBroadcast(Intent("action_logout").setPackage(app.packageName))
        until { userManager.loggedInUser == null }
        until { shadowOf(app).nextStartedActivity?.component?.className == AuthActivity::class.java.name }
    }

    @Test
    fun loggedOutUserGetsTheLocalReminder() {
        Robolectric.buildActivity(DashboardActivity::class.java).setup()
        val work = WorkManager.getInstance(app)
        lateinit var info: WorkInfo
        until { work.getWorkInfosForUniqueWork("key_notification_worker").get().firstOrNull()?.also { info = it } != null }
        assertEquals(WorkInfo.State.ENQUEUED, info.state)
        // the delay is up: the host runs the work
        val worker = TestListenableWorkerBuilder<LocalPushWorker>(app)
            .setWorkerFactory(app.workManagerConfiguration.workerFactory).build()
        worker.doWork()
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(10004)
        assertEquals(app.getString(R.string.title_notify_open_app), shadowOf(posted).contentTitle)
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(DashboardActivity::class.java.name, opens.component!!.className)
        assertTrue(opens.getStringExtra("mp_notification_data")!!.contains("\"origin\":\"local\""))
    }
}
