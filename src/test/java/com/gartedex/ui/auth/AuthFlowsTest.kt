package com.gartedex.ui.auth

import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.auth.token.AuthAction
import app.di2.AppComponent
import backend.AuthRoutes
import backend.LocalBackend
import com.gartedex.App
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.login.LoginFragment
import com.gartedex.ui.auth.login.LoginViewModel
import com.gartedex.ui.dashboard.DashboardActivity
import com.gartedex.ui.permissions.userconsent.UserConsentActivity
import com.gartedex.ui.permissions.vpnpermission.VpnPermissionActivity
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL

/**
 * The auth jobs from the Application on: consent, onboarding, sign-up and its code, the three
 * logins against the local backend, and logout, with the errors a wrong password or code shows.
 */
@RunWith(RobolectricTestRunner::class)
class AuthFlowsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            LocalBackend.start()
        }
    }

    private val app: App get() = ApplicationProvider.getApplicationContext()
    private val component get() = app.generatedComponent() as AppComponent

    /** Idles the main looper until [done] holds; the calls go to the backend on other threads. */
    private fun waitFor(done: () -> Boolean) {
        repeat(400) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not met")
    }

    private fun authActivity() = Robolectric.buildActivity(AuthActivity::class.java).setup().get()

    private fun current(activity: AuthActivity): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.auth_nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    private fun post(path: String, form: String): HttpURLConnection =
        (URL(LocalBackend.baseUrl() + path).openConnection() as HttpURLConnection).apply {
            instanceFollowRedirects = false
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            outputStream.use { it.write(form.toByteArray()) }
        }

    private fun dialogTitleShown(): Boolean =
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true

    @Test
    fun acceptingTheTermsSavesTheConsentAndAsksANewUserForTheVpnPermission() {
        val consent = Robolectric.buildActivity(UserConsentActivity::class.java).setup().get()
        consent.findViewById<Button>(R.id.btn_accept).performClick()
        assertTrue(component.appSettingsProvider.get().hasUserConsented())
        assertEquals(VpnPermissionActivity::class.java.name, shadowOf(consent).nextStartedActivity.component?.className)
    }

    @Test
    fun onboardingLeadsToTheEmailLogin() {
        val auth = authActivity()
        assertEquals(R.id.userOnBoardingFragment, NavHostFragment.findNavController(current(auth)).currentDestination?.id)
        auth.findViewById<Button>(R.id.btn_login).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(current(auth) is LoginFragment)
    }

    private fun loginForm(): Pair<AuthActivity, LoginFragment> {
        val auth = authActivity()
        NavHostFragment.findNavController(current(auth)).navigate(R.id.action_to_loginFragment)
        ShadowLooper.idleMainLooper()
        return auth to current(auth) as LoginFragment
    }

    @Test
    fun existingUserLogsInWithEmailAndPassword() {
        AuthRoutes.createAccount("login@mail.example", "right-pass")
        val (auth, login) = loginForm()
        login.requireView().findViewById<EditText>(R.id.username).setText("login@mail.example")
        login.requireView().findViewById<EditText>(R.id.password).setText("right-pass")
        login.requireView().findViewById<Button>(R.id.btn_login).performClick()
        waitFor { shadowOf(auth).nextStartedActivity?.component?.className == DashboardActivity::class.java.name }
        val user = component.preferenceProvider.get().loggedInUser
        assertNotNull(user?.vpnCredentials?.password)
        assertEquals(AuthRoutes.ACCOUNTS["login@mail.example"]!!.vpnPassword, user!!.vpnCredentials!!.password)
    }

    @Test
    fun wrongPasswordShowsTheLoginError() {
        AuthRoutes.createAccount("wrong@mail.example", "right-pass")
        val (_, login) = loginForm()
        login.requireView().findViewById<EditText>(R.id.username).setText("wrong@mail.example")
        login.requireView().findViewById<EditText>(R.id.password).setText("bad-pass")
        login.requireView().findViewById<Button>(R.id.btn_login).performClick()
        waitFor { dialogTitleShown() }
        assertEquals(null, component.preferenceProvider.get().loggedInUser)
    }

    @Test
    fun browserLoginExchangesTheCodeAndLogsIn() {
        AuthRoutes.createAccount("web@mail.example", "web-pass")
        val (auth, login) = loginForm()
        val model = login.viewModel
        val base = Uri.parse(LocalBackend.baseUrl())
        val config = AuthorizationServiceConfiguration(base.buildUpon().path("oauth2/authorize").build(), base.buildUpon().path("oauth2/token").build())
        val request = AuthorizationRequest.Builder(config, "local-fusionauth-client", "code", Uri.parse("com.gartedex:/redirecttoapp")).build()
        // what the browser does: the login form's post, answered with the redirect carrying the code
        val reply = post("oauth2/authorize?" + request.toUri().encodedQuery, "loginId=web%40mail.example&password=web-pass")
        assertEquals(302, reply.responseCode)
        val redirect = Uri.parse(reply.getHeaderField("Location"))
        val response = AuthorizationResponse.Builder(request).fromUri(redirect).build()
        model.handleAuthResult(AuthAction.GenerateAccessToken(response, "login form"))
        waitFor { shadowOf(auth).nextStartedActivity?.component?.className == DashboardActivity::class.java.name }
        assertEquals(AuthRoutes.ACCOUNTS["web@mail.example"]!!.uuid, component.preferenceProvider.get().loggedInUser?.uuid)
    }

    @Test
    @Config(qualifiers = "television")
    fun tvLogsInWithTheDeviceCode() {
        AuthRoutes.createAccount("tv@mail.example", "tv-pass")
        val auth = authActivity()
        NavHostFragment.findNavController(current(auth)).navigate(R.id.action_scan_to_login)
        ShadowLooper.idleMainLooper()
        val code = auth.findViewById<android.widget.TextView>(R.id.deviceCodeTV)
        waitFor { code.text.isNotEmpty() }
        val approved = post("oauth2/device", "user_code=${code.text}&loginId=tv%40mail.example&password=tv-pass")
        assertEquals(200, approved.responseCode)
        waitFor { shadowOf(auth).nextStartedActivity?.component?.className == DashboardActivity::class.java.name }
        assertEquals(AuthRoutes.ACCOUNTS["tv@mail.example"]!!.uuid, component.preferenceProvider.get().loggedInUser?.uuid)
    }

    @Test
    fun signUpSendsACodeAndOnlyTheRightCodeVerifies() {
        val auth = authActivity()
        NavHostFragment.findNavController(current(auth)).navigate(R.id.action_newEmail)
        ShadowLooper.idleMainLooper()
        auth.findViewById<EditText>(R.id.user_email).setText("new@mail.example")
        auth.findViewById<Button>(R.id.btn_next).performClick()
        waitFor { NavHostFragment.findNavController(current(auth)).currentDestination?.id == R.id.verifyFragment }
        val account = AuthRoutes.ACCOUNTS["new@mail.example"]!!
        val wrong = if (account.code == "000") "111" else "000"
        fun enter(code: String) {
            listOf(R.id.ed_verification_1, R.id.ed_verification_2, R.id.ed_verification_3).forEachIndexed { i, id ->
                auth.findViewById<EditText>(id).setText(code.substring(i, i + 1))
            }
        }
        enter(wrong)
        waitFor { dialogTitleShown() }
        assertTrue(!account.verified)
        (ShadowDialog.getLatestDialog() as AlertDialog).dismiss()
        enter(account.code)
        waitFor { account.verified }
    }

    @Test
    @Config(qualifiers = "television")
    fun logoutReturnsToTheOnboarding() {
        AuthRoutes.createAccount("out@mail.example", "out-pass")
        val (auth, login) = loginForm()
        login.requireView().findViewById<EditText>(R.id.username).setText("out@mail.example")
        login.requireView().findViewById<EditText>(R.id.password).setText("out-pass")
        login.requireView().findViewById<Button>(R.id.btn_login).performClick()
        waitFor { component.preferenceProvider.get().loggedInUser != null }
        auth.startAuthorization()
        assertEquals(AuthActivity::class.java.name, shadowOf(auth).nextStartedActivity.component?.className)
    }
}
