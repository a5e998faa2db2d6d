package com.gartedex.ui.auth

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import api.response.UserResponse
import app.auth.token.AuthState
import app.auth.token.FetchUserProfileCoroutine
import app.di2.AppComponent
import backend.AuthRoutes
import backend.LocalBackend
import com.gartedex.App
import com.gartedex.SplashActivity
import com.gartedex.core.model.LoggedInUser
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.login.LoginFragment
import com.gartedex.ui.auth.useronboarding.UserOnBoardingFragment
import com.gartedex.ui.dashboard.DashboardActivity
import com.gartedex.ui.permissions.userconsent.UserConsentActivity
import com.gartedex.ui.permissions.userconsent.UserConsentFragment
import com.gartedex.ui.permissions.vpnpermission.VpnPermissionActivity
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.IdToken
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.EndSessionResponse
import navigation.NavigationType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVpnService
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking

/**
 * The auth jobs from the Application on: consent, onboarding, sign-up and its code, the three
 * logins against the local backend, migration and logout, with the errors a wrong password or code shows.
 */
@RunWith(RobolectricTestRunner::class)
class AuthFlowsTest {

    companion object {
        /** The backend answers before the Application starts, on a port of its own (other test JVMs run beside). */
        @BeforeClass
        @JvmStatic
        fun backend() {
            ServerSocket(0).use { System.setProperty(LocalBackend.PORT_PROPERTY, it.localPort.toString()) }
            LocalBackend.start()
        }
    }

    private val app: App get() = ApplicationProvider.getApplicationContext()
    private val component get() = app.generatedComponent() as AppComponent
    private val user get() = component.preferenceProvider.get().loggedInUser

    @Before
    fun device() {
        host.Device.prepare(app)
    }

    /** Runs the main looper until [done] holds; the calls go to the backend on other threads. */
    private fun waitFor(done: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    private fun onboarding() = Robolectric.buildActivity(AuthActivity::class.java).setup().get()

    private fun current(activity: AuthActivity): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.auth_nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    private fun destination(activity: AuthActivity) = NavHostFragment.findNavController(current(activity)).currentDestination?.id

    private fun started(activity: Activity, cls: Class<*>) = shadowOf(activity).nextStartedActivity?.component?.className == cls.name

    private fun dialogTitle(): String? = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
        ?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()

    private fun open(url: String, form: String?): HttpURLConnection =
        (URL(url).openConnection() as HttpURLConnection).apply {
            instanceFollowRedirects = false
            if (form != null) {
                requestMethod = "POST"
                doOutput = true
                setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                outputStream.use { it.write(form.toByteArray()) }
            }
        }

    /** The device's part: a browser is installed, and the app came from the store it was built for. */
    private fun browserAndStore() {
        app.packageManager.setInstallerPackageName(app.packageName, "com.huawei.appmarket")
        val browser = ComponentName("org.browser.example", "org.browser.example.Main")
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = browser.packageName
            signatures = arrayOf(Signature("0102"))
            applicationInfo = ApplicationInfo().apply { packageName = browser.packageName }
        })
        pm.addActivityIfNotPresent(browser)
        pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataScheme("https")
        })
    }

    /** The browser's part: opens the page AppAuth hands it (posting [form]), and returns its redirect to the app. */
    private fun browser(activity: Activity, form: String?) {
        val started = shadowOf(activity).nextStartedActivityForResult
        val page = started.intent.getParcelableExtra<Intent>("authIntent")!!.data.toString()
        val redirect = Uri.parse(open(page, form).getHeaderField("Location"))
        val json = started.intent.getStringExtra("authRequest")!!
        val result = if (form != null) {
            AuthorizationResponse.Builder(AuthorizationRequest.jsonDeserialize(json)).fromUri(redirect).build().toIntent()
        } else {
            EndSessionResponse.Builder(EndSessionRequest.jsonDeserialize(json)).setState(redirect.getQueryParameter("state")).build().toIntent()
        }
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result)
    }

    /** The onboarding's browser login (or its [button]'s sign-up), the browser's form answered with [email] and [password]. */
    private fun browserLogin(email: String, password: String, button: Int = R.id.btn_close, field: String = "loginId"): AuthActivity {
        browserAndStore()
        val auth = onboarding()
        // the login is offered once the screen has checked that the server answers
        waitFor { (current(auth) as UserOnBoardingFragment).loginViewModel.isLoading.value == true }
        auth.findViewById<Button>(button).performClick()
        browser(auth, "$field=${Uri.encode(email)}&password=$password")
        return auth
    }

    private fun loginForm(): AuthActivity {
        val auth = onboarding()
        auth.findViewById<Button>(R.id.btn_login).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(current(auth) is LoginFragment)
        return auth
    }

    private fun logIn(auth: AuthActivity, email: String, password: String) {
        auth.findViewById<EditText>(R.id.username).setText(email)
        auth.findViewById<EditText>(R.id.password).setText(password)
        auth.findViewById<Button>(R.id.btn_login).performClick()
    }

    @Test
    fun acceptingTheTermsSavesTheConsentAndAsksANewUserForTheVpnPermission() {
        val consent = Robolectric.buildActivity(UserConsentActivity::class.java).setup().get()
        consent.findViewById<Button>(R.id.btn_accept).performClick()
        assertTrue(component.appSettingsProvider.get().hasUserConsented())
        assertTrue(started(consent, VpnPermissionActivity::class.java))
    }

    @Test
    fun theConsentScreenShowsOneConsentPageAfterARotation() {
        val consent = Robolectric.buildActivity(UserConsentActivity::class.java).setup().recreate().get()
        assertEquals(1, consent.supportFragmentManager.fragments.count { it is UserConsentFragment })
    }

    @Test
    fun onboardingStartsTheAuthScreenAndPagesThroughItsSlides() {
        val auth = onboarding()
        assertEquals(R.id.userOnBoardingFragment, destination(auth))
        val pager = auth.findViewById<ViewPager2>(R.id.on_board_view_pager)
        auth.findViewById<View>(R.id.next).performClick()
        assertEquals(1, pager.currentItem)
        auth.findViewById<View>(R.id.previous).performClick()
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun backFromTheLoginFormReturnsToTheSlides() {
        val auth = loginForm()
        auth.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(auth.isFinishing)
        assertEquals(R.id.userOnBoardingFragment, destination(auth))
    }

    @Test
    fun existingUserLogsInWithEmailAndPasswordAndGetsTheExperimentGroup() {
        val account = AuthRoutes.createAccount("login@mail.example", "right-pass")
        val auth = loginForm()
        logIn(auth, "login@mail.example", "right-pass")
        waitFor { started(auth, DashboardActivity::class.java) }
        assertEquals(account.vpnPassword, user!!.vpnCredentials!!.password)
        waitFor { component.appSettingsProvider.get().protocol3 == AuthRoutes.experimentGroup(account) }
    }

    @Test
    fun emailLoginGoesToTheGatewayWhenTheBaseUrlListNamesNoDialerHosts() {
        val account = AuthRoutes.createAccount("nodialer@mail.example", "right-pass")
        val domains = component.domainProvider.get()
        domains.saveDomainsToLocal(domains.loadDomainsFromAssets()!!.apply { baseUrls.auth2Dialer = null })
        val auth = loginForm()
        logIn(auth, "nodialer@mail.example", "right-pass")
        waitFor { started(auth, DashboardActivity::class.java) }
        assertEquals(account.uuid, user?.uuid)
    }

    @Test
    fun wrongPasswordShowsTheLoginError() {
        AuthRoutes.createAccount("wrong@mail.example", "right-pass")
        val auth = loginForm()
        logIn(auth, "wrong@mail.example", "bad-pass")
        waitFor { dialogTitle() == app.getString(R.string.title_unable_to_login) }
        assertNull(user)
    }

    @Test
    fun browserLoginExchangesTheCodeAndLogsIn() {
        val account = AuthRoutes.createAccount("web@mail.example", "web-pass")
        val auth = browserLogin("web@mail.example", "web-pass")
        waitFor { started(auth, DashboardActivity::class.java) }
        assertEquals(account.uuid, user?.uuid)
        assertEquals(account.vpnPassword, user!!.vpnCredentials!!.password)
    }

    @Test
    fun signUpInTheBrowserCreatesTheAccountAndOffersThePlans() {
        val auth = browserLogin("reg@mail.example", "reg-pass", R.id.btn_sign_up, "email")
        waitFor { destination(auth) == R.id.inAppPurchaseFragment }
        assertEquals(AuthRoutes.ACCOUNTS["reg@mail.example"]!!.uuid, user?.uuid)
    }

    @Test
    fun accountOnTheOldLoginIsMigratedToEmailThenLoggedIn() {
        val account = AuthRoutes.createAccount("old@mail.example", "old-pass").apply { migrated = false }
        val auth = browserLogin("old@mail.example", "old-pass")
        waitFor { dialogTitle() == app.getString(R.string.title_migration_required) }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { started(auth, DashboardActivity::class.java) }
        assertTrue(account.migrated)
        assertEquals(account.vpnPassword, user!!.vpnCredentials!!.password)
    }

    @Test
    fun aProfileThatCannotBeFetchedIsReportedToTheCallerThatAsked() {
        val viewModel = (current(onboarding()) as UserOnBoardingFragment).loginViewModel
        // an account the backend doesn't hold
        val stranger = LoggedInUser(true, "email", "uuid-unknown", UserResponse.LoginCredentials("vpnuser", "secret"), "active", "",
            "monthly", "huawei")
        runBlocking { FetchUserProfileCoroutine(viewModel, stranger, true).run() }
        waitFor { viewModel.uiState.value is AuthState.Failure.NetworkError }
    }

    @Test
    @Config(qualifiers = "television")
    fun tvLogsInWithTheDeviceCode() {
        val account = AuthRoutes.createAccount("tv@mail.example", "tv-pass")
        val auth = onboarding()
        auth.findViewById<Button>(R.id.btn_close).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val code = auth.findViewById<TextView>(R.id.deviceCodeTV)
        waitFor { code.text.isNotEmpty() }
        assertEquals(200, open(LocalBackend.baseUrl() + "oauth2/device", "user_code=${code.text}&loginId=tv%40mail.example&password=tv-pass").responseCode)
        waitFor { started(auth, DashboardActivity::class.java) }
        assertEquals(account.uuid, user?.uuid)
    }

    private fun enterCode(auth: AuthActivity, code: String) =
        listOf(R.id.ed_verification_1, R.id.ed_verification_2, R.id.ed_verification_3).forEachIndexed { i, id ->
            auth.findViewById<EditText>(id).setText(code.substring(i, i + 1))
        }

    @Test
    fun newUserSignsUpWithANewEmailAndOnlyTheRightCodeVerifiesIt() {
        val auth = loginForm()
        auth.findViewById<View>(R.id.btn_signup).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // no saved email is picked: a new one is entered
        shadowOf(auth).receiveResult(shadowOf(auth).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        auth.findViewById<EditText>(R.id.user_email).setText("new@mail.example")
        auth.findViewById<Button>(R.id.btn_next).performClick()
        waitFor { destination(auth) == R.id.verifyFragment }
        val account = AuthRoutes.ACCOUNTS["new@mail.example"]!!
        enterCode(auth, if (account.code == "000") "111" else "000")
        waitFor { dialogTitle() == app.getString(R.string.title_verification_failed) }
        assertFalse(account.verified)
        (ShadowDialog.getLatestDialog() as AlertDialog).dismiss()
        enterCode(auth, account.code)
        waitFor { account.verified }
    }

    /** Sign-up from the login form with the saved email that the device's picker returns. */
    private fun pickSavedEmail(credential: Credential): AuthActivity {
        val auth = loginForm()
        auth.findViewById<View>(R.id.btn_signup).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picked = Intent().putExtra(Credential.EXTRA_KEY, credential)
        shadowOf(auth).receiveResult(shadowOf(auth).nextStartedActivityForResult.intent, Activity.RESULT_OK, picked)
        return auth
    }

    @Test
    fun aSavedEmailPickedOnTheDeviceIsSentItsCode() {
        val auth = pickSavedEmail(Credential.Builder("saved@mail.example").build())
        waitFor { destination(auth) == R.id.verifyFragment }
        assertTrue(AuthRoutes.ACCOUNTS["saved@mail.example"]!!.code != null)
    }

    @Test
    fun aSavedEmailWithAnIdTokenIsVerifiedWithoutACode() {
        // the picker hands an id token with an email its account vouches for (the builder sets none)
        val vouched = Credential::class.java.declaredConstructors.single().apply { isAccessible = true }.newInstance("vouched@mail.example",
            null, null, listOf(IdToken("https://accounts.google.com", "id-token")), null, null, null, null) as Credential
        pickSavedEmail(vouched)
        waitFor { AuthRoutes.ACCOUNTS["vouched@mail.example"]?.let { it.verified || it.code != null } == true }
        assertTrue(AuthRoutes.ACCOUNTS["vouched@mail.example"]!!.verified)
    }

    @Test
    fun logoutEndsTheSessionAndReturnsToTheOnboarding() {
        // an account without a plan: the drawer offers its logout
        AuthRoutes.createAccount("out@mail.example", "out-pass").vpnUsername = null
        browserLogin("out@mail.example", "out-pass")
        waitFor { user?.isUserUnPaid == true }
        val token = component.preferenceProvider.get().authRepository.authStateManager.getCurrent().accessToken!!
        component.appSettingsProvider.get().setUserConsented(true)
        component.languageManagerProvider.get().preferences.putBoolean("key_coach_marks_viewed", true)
        ShadowVpnService.setPrepareResult(null)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        val drawer = dashboard.binding.recyclerView
        waitFor { dashboard.dashboardViewModel.navigationAdapter.navigations.any { it.type == NavigationType.LOGOUT } }
        drawer.measure(0, 0)
        drawer.layout(0, 0, 1000, 5000)
        val logout = dashboard.dashboardViewModel.navigationAdapter.navigations.indexOfFirst { it.type == NavigationType.LOGOUT }
        drawer.findViewHolderForAdapterPosition(logout)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        browser(dashboard, null)
        waitFor { started(dashboard, AuthActivity::class.java) }
        assertNull(user)
        assertEquals(401, (URL(LocalBackend.baseUrl() + "oauth2/userinfo").openConnection() as HttpURLConnection)
            .apply { setRequestProperty("Authorization", "Bearer $token") }.responseCode)
    }
}
