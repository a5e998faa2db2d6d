package support.ui

import android.app.Activity
import android.app.UiModeManager
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import api.response.UserProfileResponse
import api.response.UserResponse
import app.coaching.CoachingFragment
import app.di2.AppComponent
import app.fragment2.TroubleshootReasonsFragment
import backend.AuthRoutes
import backend.LocalBackend
import backend.SupportRoutes
import com.gartedex.App
import com.gartedex.core.data.feedback.FeedBackLocalDataSource
import com.gartedex.core.data.feedback.FeedBackRepository
import com.gartedex.core.model.LoggedInUser
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.useronboarding.update.UpdateOnBoardingActivity
import com.gartedex.ui.dashboard.DashboardActivity
import com.gartedex.ui.dashboard.ui.home.HomeFragment
import com.gartedex.ui.locations.LocationsActivity
import com.gartedex.ui.qr.QRCodeActivity
import com.gartedex.ui.referafriend.ReferAFriendActivity
import com.gartedex.ui.setupdevices.SetUpDevicesActivity
import com.gartedex.ui.troubleshoot.TroubleshootActivity
import com.gartedex.ui.troubleshoot.ui.TroubleshootFragment
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowUIModeManager
import org.robolectric.shadows.ShadowVpnService
import ui.fragment.TroubleshootActionFragment
import user.SessionRating
import navigation.NavigationType
import java.time.Duration

/**
 * Jobs 35-41 for a logged-in user, each from the dashboard or the screen the app opens: quick
 * help and its links, troubleshooting, a thumbs-down that reaches support, refer a friend, other
 * devices, links as QR codes on a TV, and the coach marks after an update.
 */
@RunWith(RobolectricTestRunner::class)
class SupportJobsTest {

    private val app: App get() = ApplicationProvider.getApplicationContext()
    private val component get() = app.generatedComponent() as AppComponent
    private lateinit var account: AuthRoutes.Account

    @Before
    fun loggedInUser() {
        host.Device.prepare(app)
        LocalBackend.start()
        ShadowVpnService.setPrepareResult(null)
        account = AuthRoutes.createAccount("support-${System.nanoTime()}@mail.example", "pass-1")
        account.vpnUsername = "vpn-${account.uuid.take(8)}"
        account.vpnPassword = "vpn-pass"
        component.languageManagerProvider.get().preferences.putBoolean("key_coach_marks_viewed", true)
        login(account.vpnPassword)
        component.appSettingsProvider.get().setUserConsented(true)
    }

    private fun login(vpnPassword: String) {
        val profile = Gson().fromJson("""{"status":"active"}""", UserProfileResponse::class.java)
        val user = LoggedInUser(true, "email", account.uuid, UserResponse.LoginCredentials(account.vpnUsername, vpnPassword),
            "active", "", "monthly", "huawei", profile, false, account.email, ArrayList(), false, false)
        component.preferenceProvider.get().onLogin(false, account.email, user)
    }

    private fun until(check: () -> Boolean) {
        val deadline = System.nanoTime() + 30_000_000_000
        var done = check()
        while (!done && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
            done = check()
        }
        assertTrue(done)
    }

    private inline fun <reified T : Fragment> FragmentActivity.shown(): T? = supportFragmentManager.fragments
        .flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<T>().lastOrNull()

    private fun FragmentActivity.nextStarted(): Intent? = shadowOf(this).nextStartedActivity

    /** Opens an entry of the dashboard's drawer menu and the screen it starts. */
    private fun <T : Activity> fromDrawer(type: NavigationType, screen: Class<T>): T {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val index = dashboard.dashboardViewModel.navigationAdapter.navigations.indexOfFirst { it.type == type }
        dashboard.binding.recyclerView.scrollToPosition(index)
        until { dashboard.binding.recyclerView.findViewHolderForAdapterPosition(index) != null }
        dashboard.binding.recyclerView.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = dashboard.nextStarted()!!
        assertEquals(screen.name, started.component!!.className)
        return Robolectric.buildActivity(screen, started).setup().get()
    }

    /** Opens quick help from the dashboard's help card and returns its list of links. */
    private fun quickHelp(): Pair<DashboardActivity, SupportPreferencesFragment> {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        until { dashboard.shown<HomeFragment>() != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        dashboard.findViewById<View>(R.id.materialCardView1).performClick()
        until { dashboard.shown<SupportPreferencesFragment>()?.preferenceScreen != null }
        return dashboard to dashboard.shown<SupportPreferencesFragment>()!!
    }

    /** Every entry that the list shows is one that its click handler handles on this device. */
    private fun SupportPreferencesFragment.handlesEveryEntry() = findPreference<PreferenceCategory>("preference_more")!!
        .let { more -> (0 until more.preferenceCount).all { onPreferenceTreeClick(more.getPreference(it)) } }

    @Test
    fun onAPhoneEverySupportEntryDoesSomething() {
        assertTrue(quickHelp().second.handlesEveryEntry())
    }

    @Test
    fun quickHelpOpensTheSupportCentreAndCommunityLinks() {
        val (dashboard, links) = quickHelp()
        links.findPreference<Preference>("preference_support_center")!!.performClick()
        val supportCentre = dashboard.nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, supportCentre.action)
        assertTrue(supportCentre.dataString!!.contains("support-center"))
        links.findPreference<Preference>("preference_community_support")!!.performClick()
        until { dashboard.shown<app.fragment.CommunitySupportFragment>()?.preferenceScreen != null }
        dashboard.shown<app.fragment.CommunitySupportFragment>()!!.findPreference<Preference>("preference_ideas_forum")!!.performClick()
        assertTrue(dashboard.nextStarted()!!.dataString!!.contains("ideas-forum"))
    }

    @Test
    fun troubleshootingListsItsReasonsAndOpensTheReasonsAction() {
        val controller = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        val dashboard = controller.get()
        until { dashboard.shown<HomeFragment>() != null }
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("gartedex://purelinks/OPEN-SCREEN/troubleshoot")))
        until { dashboard.shown<TroubleshootReasonsFragment>()?.view != null }
        val list = dashboard.findViewById<RecyclerView>(R.id.rv_trouble_list)
        until { list.childCount > 0 }
        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.titleText).text.toString() }
        assertEquals(dashboard.shown<TroubleshootReasonsFragment>()!!.viewModel.reasons.map { it.title }, titles)
        list.getChildAt(0).performClick()
        until { dashboard.shown<TroubleshootActionFragment>()?.view != null }
        assertEquals(titles[0], dashboard.supportActionBar!!.title)
    }

    @Test
    fun troubleshootingFromALinkKeepsItsToolbarAndReasonWhenTheScreenIsMadeAnew() {
        val controller = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        until { controller.get().shown<HomeFragment>() != null }
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("gartedex://purelinks/OPEN-SCREEN/troubleshoot")))
        until { controller.get().shown<TroubleshootReasonsFragment>()?.view != null }
        controller.recreate()
        until { controller.get().shown<TroubleshootReasonsFragment>()?.view != null }
        assertEquals(View.VISIBLE, controller.get().shown<TroubleshootReasonsFragment>()!!.binding!!.appBar.visibility)
        // so is a reason's action, opened from there, with its reason
        val list = controller.get().findViewById<RecyclerView>(R.id.rv_trouble_list)
        until { list.childCount > 0 }
        list.getChildAt(0).performClick()
        until { controller.get().shown<TroubleshootActionFragment>()?.view != null }
        val title = controller.get().supportActionBar!!.title
        controller.recreate()
        until { controller.get().shown<TroubleshootActionFragment>()?.view != null }
        assertEquals(title, controller.get().shown<TroubleshootActionFragment>()!!.binding!!.toolbar.title)
    }

    @Test
    fun troubleshootGuideOpensTheLocationsScreen() {
        val activity = Robolectric.buildActivity(TroubleshootActivity::class.java,
            Intent(app, TroubleshootActivity::class.java).putExtra("error", com.gartedex.core.model.Error())).setup().get()
        until { activity.shown<TroubleshootFragment>()?.binding?.viewModel != null }
        val guide = activity.shown<TroubleshootFragment>()!!.binding
        assertEquals(app.getString(R.string.troubleshoot_location_title), guide.viewModel.title)
        guide.primaryButton.performClick()
        until { generateSequence { activity.nextStarted() }.any { it.component?.className == LocationsActivity::class.java.name } }
    }

    @Test
    fun troubleshootAfterARejectedLoginOffersANewLogin() {
        login("wrong-password")
        val activity = Robolectric.buildActivity(TroubleshootActivity::class.java,
            Intent(app, TroubleshootActivity::class.java).putExtra("error", com.gartedex.core.model.Error())).setup().get()
        until { activity.shown<TroubleshootFragment>()?.binding?.viewModel != null }
        assertEquals(app.getString(R.string.troubleshoot_login_title), activity.shown<TroubleshootFragment>()!!.binding.viewModel.title)
    }

    @Test
    fun thumbsDownWithAReasonFilesATicket() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        until { dashboard.shown<HomeFragment>() != null }
        val home = dashboard.shown<HomeFragment>()!!.viewModel
        home.submitRating(SessionRating(false, false, false, "Dashboard"), 0, account.email, true)
        dashboard.reviewViewModel.handleFeedback("The app drops the connection", true)
        until { SupportRoutes.TICKETS.count { it.uuid == account.uuid } == 2 }
        val tickets = SupportRoutes.TICKETS.filter { it.uuid == account.uuid }.map { it.type to it.message }
        assertTrue(tickets.contains("rating" to "[${home.dislikeReasons[0].title}] ${account.email}"))
        assertTrue(tickets.contains("review" to "The app drops the connection"))
    }

    @Test
    fun aThumbsDownOffersTheReasonsTheServerLists() {
        val reason = mapOf<String, Any>("slug" to "server-reason", "title" to "Reason from the server", "subtitle" to "",
            "action" to "default", "placeholder" to "", "checked" to false)
        FirebaseFirestore.getInstance().document("reasons_dislike/android").set(mapOf("reasons" to listOf(reason)))
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        until { dashboard.shown<HomeFragment>() != null }
        // the dashboard's listener keeps the server's reasons in place of the bundled ones
        fun kept() = FeedBackRepository(FeedBackLocalDataSource(app, component.encryptedStoreProvider.get(), component.gsonProvider.get())).getReasons()
        until { kept().map { it.title } == listOf("Reason from the server") }
        val again = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        until { again.shown<HomeFragment>() != null }
        assertEquals(listOf("server-reason"), again.shown<HomeFragment>()!!.viewModel.dislikeReasons.map { it.slug })
    }

    @Test
    fun referAFriendSharesTheReferralLink() {
        val activity = fromDrawer(NavigationType.REFER_A_FRIEND, ReferAFriendActivity::class.java)
        var chooser: Intent? = null
        until { activity.findViewById<View>(R.id.btnShare).performClick(); chooser = activity.nextStarted(); chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        @Suppress("DEPRECATION")
        val share = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("refer/${account.uuid}"))
    }

    @Test
    fun setUpDevicesListsTheBackendsDevices() {
        val activity = fromDrawer(NavigationType.SETUP_DEVICE, SetUpDevicesActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.rvDevices)
        until { list.adapter?.itemCount == SupportRoutes.PLATFORMS.size && list.childCount > 0 }
        list.getChildAt(0).performClick()
        assertTrue(activity.nextStarted()!!.dataString!!.contains("/apps/windows"))
    }

    @Test
    @Config(qualifiers = "television")
    fun onTvALinkOpensAsAQrCode() {
        Shadow.extract<ShadowUIModeManager>(app.getSystemService(UiModeManager::class.java)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        val (dashboard, links) = quickHelp()
        links.findPreference<Preference>("preference_frequently_ask_questions")!!.performClick()
        val next = dashboard.nextStarted()!!
        assertEquals(QRCodeActivity::class.java.name, next.component!!.className)
        val qr = Robolectric.buildActivity(QRCodeActivity::class.java, next).setup().get()
        assertNotNull(qr.findViewById<android.widget.ImageView>(R.id.barCode).drawable)
        assertEquals(next.getStringExtra("data"), qr.findViewById<TextView>(R.id.description).text.toString())
        qr.findViewById<View>(R.id.btnBack).performClick()
        assertTrue(qr.isFinishing)
        assertTrue(links.handlesEveryEntry())
    }

    @Test
    fun afterAnUpdateTheCoachMarksShowOnce() {
        component.languageManagerProvider.get().preferences.putBoolean("key_coach_marks_viewed", false)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        var next: Intent? = null
        until { next = next ?: dashboard.nextStarted(); next?.component?.className == UpdateOnBoardingActivity::class.java.name }
        val coach = Robolectric.buildActivity(UpdateOnBoardingActivity::class.java, next).setup().get()
        until { coach.shown<CoachingFragment>()?.titleView?.text?.isNotEmpty() == true }
        assertEquals(app.getString(R.string.on_boarding__update_des_1), coach.shown<CoachingFragment>()!!.titleView!!.text.toString())
        val again = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        until { again.shown<HomeFragment>() != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(generateSequence { again.nextStarted() }.none { it.component?.className == UpdateOnBoardingActivity::class.java.name })
    }
}
