package com.gartedex

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.network3.ApiClient
import backend.AuthRoutes
import backend.LocalBackend
import com.gartedex.core.model.LoggedInUser
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.dashboard.DashboardActivity
import com.gartedex.ui.dashboard.ui.home.HomeFragment
import com.gartedex.ui.auth.useronboarding.update.UpdateOnBoardingActivity
import com.gartedex.ui.permissions.userconsent.UserConsentActivity
import com.gartedex.ui.permissions.vpnpermission.VpnPermissionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Duration
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
import api.response.UserResponse
import host.Device

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            // The list server is down in this class: a first start, with no list stored, takes the bundled one.
            LocalBackend.start().route("GET", "/android/base_urls.txt") { LocalBackend.Response.status(503, "list server down") }
        }
    }

    private val app: App get() = ApplicationProvider.getApplicationContext()

    private fun dashboardFromSplash(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, next.component?.className)
        return next
    }

    private fun dashboard() = Robolectric.buildActivity(DashboardActivity::class.java, dashboardFromSplash()).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    // The dashboard's fragment container holds HomeFragment itself, as DashboardActivity reads it.
    private fun homeShown(dashboard: DashboardActivity) =
        (dashboard.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? HomeFragment)?.isResumed == true

    /**
     * One process, as on a device: a new user stays on the home screen, logged out; a logged-in user is
     * sent to the consent until given, then to the VPN permission until granted, then to what's new until
     * the coach marks are seen; then a start stays on the home screen.
     */
    @Test
    fun startsFromTheSplashAndRoutesByTheUsersState() {
        Device.prepare(app)
        val first = dashboard()
        assertNull(shadowOf(first).nextStartedActivity)
        assertTrue(homeShown(first))

        val component = app.generatedComponent() as AppComponent
        val user = LoggedInUser(true, "email", "uuid-1", UserResponse.LoginCredentials("vpnuser", "secret"), "active", "",
            "monthly", "huawei", null, false, "user@mail.example", ArrayList(), false, false)
        component.preferenceProvider.get().onLogin(false, "user@mail.example", user)
        assertEquals(UserConsentActivity::class.java.name, shadowOf(dashboard()).nextStartedActivity?.component?.className)

        component.appSettingsProvider.get().setUserConsented(true)
        assertEquals(VpnPermissionActivity::class.java.name, shadowOf(dashboard()).nextStartedActivity?.component?.className)
        ShadowVpnService.setPrepareResult(null)
        assertEquals(UpdateOnBoardingActivity::class.java.name, shadowOf(dashboard()).nextStartedActivity?.component?.className)
        component.languageManagerProvider.get().preferences.putBoolean("key_coach_marks_viewed", true)
        val home = dashboard()
        assertNull(shadowOf(home).nextStartedActivity)
        assertTrue(homeShown(home))
    }

    /** A first start with the list server down: the host interceptors take the bundled list, and the profile comes from the gateway. */
    @Test
    fun aFirstStartReachesTheGatewayThroughTheBundledList() {
        Device.prepare(app)
        val account = AuthRoutes.createAccount("first-start@mail.example", "pass-1")
        val users = (app.generatedComponent() as AppComponent).preferenceProvider.get()
        users.onLogin(false, account.email, LoggedInUser(true, "email", account.uuid, UserResponse.LoginCredentials("vpnuser", "secret"),
            "active", "", "monthly", "huawei", null, false, account.email, ArrayList(), false, false))
        dashboard()
        for (i in 0 until 1500) {
            if (users.loggedInUser?.profileData != null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        assertEquals(account.email, users.loggedInUser?.profileData?.email)
    }

    /** The browser's redirect to the app's scheme comes back through AppAuth's receiver to its login activity. */
    @Test
    fun theBrowserRedirectResolvesToAppAuthsReceiver() {
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse("com.gartedex:/redirecttoapp?code=c&state=s")).addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(RedirectUriReceiverActivity::class.java.name, app.packageManager.resolveActivity(redirect, 0)?.activityInfo?.name)
        val handling = shadowOf(Robolectric.buildActivity(RedirectUriReceiverActivity::class.java, redirect).create().get()).nextStartedActivity
        assertEquals(AuthorizationManagementActivity::class.java.name, app.packageManager.resolveActivity(handling, 0)?.activityInfo?.name)
    }

    /** The app's web client sends the body of a POST as its form. */
    @Test
    fun theWebClientPostsItsBody() {
        val forms = ArrayList<String>()
        LocalBackend.start().route("POST", "/echo") { r -> forms += r.text(); LocalBackend.Response.text("ok") }
        runBlocking { ApiClient().post(LocalBackend.baseUrl() + "echo", HashMap(), hashMapOf("name" to "a")) }
        assertEquals(listOf("name=a"), forms)
    }

    /** The app's web client sends the headers of a GET as headers and its query parameters as the query. */
    @Test
    fun theWebClientsGetKeepsHeadersAndQueryApart() {
        val seen = ArrayList<String>()
        LocalBackend.start().route("GET", "/echo") { r -> seen += "${r.query} ${r.header("X-Key")}"; LocalBackend.Response.text("ok") }
        runBlocking { ApiClient().get(LocalBackend.baseUrl() + "echo", hashMapOf("X-Key" to "k-1"), hashMapOf("q" to "1")) }
        assertEquals(listOf("{q=1} k-1"), seen)
    }
}
