/*
 * Shared base activity for the app's screens: it fixes portrait orientation off TV, applies the
 * stored locale and manifest label, binds a Custom Tabs service for opening web pages, and listens
 * for local broadcasts about password changes and profile updates. The password-change receiver is
 * live only between onResume and onPause. The profile receiver is registered in onCreate for most
 * screens. Logout runs through startAuthorization, which clears preferences, drops the stored user
 * and either opens a browser end-session page or goes straight to AuthActivity. Most
 * session-dependent steps go through sessionManager and are skipped while it is null.
 */
package app.ui.base

import android.app.Activity
import android.app.UiModeManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.lorrovia.bpc.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.gartedex.App
import com.gartedex.ui.auth.AuthActivity
import com.gartedex.ui.dashboard.DashboardActivity
import com.gartedex.ui.locations.LocationsActivity
import com.gartedex.ui.permissions.userconsent.UserConsentActivity
import com.gartedex.ui.permissions.vpnpermission.VpnPermissionActivity
import com.gartedex.ui.qr.QRCodeActivity
import com.gartedex.ui.referafriend.ReferAFriendActivity
import com.gartedex.ui.settings.SettingsActivity
import com.gartedex.ui.settings.ui.advanced.protocol.ProtocolActivity
import com.gartedex.ui.settings.ui.advanced.bririra.BririRaActivity
import com.gartedex.ui.setupdevices.SetUpDevicesActivity
import app.config3.KeyDecryptor
import app.dashboard.callbacks.DashboardStateEvent
import app.util2.AppUtils.buildUrl
import extensions.getColorFromAttr
import net.openid.appauth.AuthorizationService
import net.openid.appauth.EndSessionRequest
import app.background.ShareLinkHelper
import logging.Analytics
import ui.base.BaseViewModel

open class BaseActivity : AppCompatActivity() {

    private var logoutDialog: AlertDialog? = null
    /**
     * Built in onCreate as an empty dialog that cannot be cancelled, then shown or dismissed
     * through setDialogVisible.
     */
    public var dialog: AlertDialog? = null

    private val passwordChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action.equals("action_change_password_dialog", ignoreCase = true)) {
                // Shows the dialog only when a session exists, reports a logged-in user, and that
                // user's password-changed flag is true.
                sessionManager?.takeIf { it.isLoggedIn() }?.let { session ->
                    if (session.userManager?.loggedInUser?.isPasswordChanged == true) {
                        this@BaseActivity.showPasswordChangeDialog()
                    }
                }

            }
        }
    }

    public fun clearPreferences() {
        try {
            val intent = Intent().apply {
                action = "action_clear_preference"
            }
            // Sent locally, so only receivers registered with LocalBroadcastManager in this
            // process get the clear request. Any exception is printed and the caller goes on.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    public fun navigateToAuth() {
        startActivity(Intent(this@BaseActivity, AuthActivity::class.java))
        // Finishing removes the current screen, so Back from the auth screen does not return to
        // it.
        finish()
    }
    /**
     * Null until assigned from outside; every use is null-safe, so actions that depend on it are
     * silently skipped until then.
     */
    var sessionManager: BaseViewModel? = null
    /**
     * Set once the Custom Tabs service connects; stays null if it never binds, and
     * openUrlInCustomTab then builds a tab without a session.
     */
    private var customTabsSession: CustomTabsSession? = null

    private val customTabsConnection = object : CustomTabsServiceConnection() {
        override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
            // Warms up the browser process before creating the session, so the first tab opens
            // faster.
            client.warmup(1L)
            customTabsSession = client.newSession(null)
            updateWithSession(customTabsSession)
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
        }

        private fun updateWithSession(session: CustomTabsSession?) {
            val originUri = Uri.parse("https://www.brand.example")

            val briefOtherOriginUriBundle = Bundle()
            briefOtherOriginUriBundle.putParcelable(
                CustomTabsService.KEY_URL,
                Uri.parse("https://my.brand.example")
            )
            val otherOriginList = ArrayList<Bundle>()
            otherOriginList.add(briefOtherOriginUriBundle)

            // Hints to the browser that the origin will likely load next, with one more likely URL
            // passed as a bundle keyed by KEY_URL, so it can preload.
            session?.mayLaunchUrl(originUri, null, otherOriginList)
        }
    }

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started. Only a RESULT_OK return from the end-session page leads to the auth
     * screen.
     */
    val endSessionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            navigateToAuth()
        }
    }

    fun openUrlInCustomTab(url: String) {
        try {
            val session = customTabsSession

            val builder = CustomTabsIntent.Builder(session)
            builder.setShareState(CustomTabsIntent.SHARE_STATE_ON)
            builder.setShowTitle(true)
            val toolbarColor = this@BaseActivity.getColorFromAttr(
                R.attr.colorPrimaryDark
            )
            builder.setToolbarColor(toolbarColor)

            // Any failure, such as no browser to handle the intent, is caught and the URL is not
            // opened.
            builder.build().launchUrl(this@BaseActivity, Uri.parse(url))
        } catch (e: Exception) {
            e.message
        }
    }

    @JvmOverloads fun openUrl(context: Activity, url: String, isAuth: Boolean = true) {

        // The context argument is used only to read this bool resource; buildUrl itself gets this
        // activity, the auth flag and that value.
        val versionFlag = context.resources.getBoolean(com.gartedex.huawei.free.vpn.proxy.R.bool.is_night_mode)
        val buildedUrl = url.buildUrl(this, isAuth, versionFlag)
        openUrlInCustomTab(buildedUrl)
    }

    open fun setDialogVisible(isVisible: Boolean) {
        if (isVisible) {
            dialog?.show()
        } else {
            dialog?.dismiss()
        }
    }

    /**
     * Logout entry point. Preferences are cleared first and the stored user is dropped on every
     * path. TV skips the browser end-session step. Elsewhere, any failure to build the
     * end-session request falls back to a direct move to auth plus VPN disconnect.
     */
    fun startAuthorization() {

        // Runs before the TV check, so preferences are cleared on every logout path.
        clearPreferences()

        val uiModeManager = getSystemService(UI_MODE_SERVICE) as UiModeManager
        // TV skips the browser end-session step and goes straight to auth after disconnecting and
        // dropping the user.
        if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            sessionManager?.disconnectVpn()
            sessionManager?.userManager?.logout2()
            navigateToAuth()
        } else {
            val intent = sessionManager?.userManager?.let { userManager ->
                val authRepository = userManager.authRepository
                val authStateManager = authRepository.authStateManager

                val additionalParameters = LinkedHashMap<String, String>()
                // Checks TV mode a second time using the auth state manager's context, and that
                // result selects the client_id value from KeyDecryptor.
                val authUiModeManager =
                    authStateManager.context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                additionalParameters["client_id"] = KeyDecryptor.instance.getFusionAuthClientSecret(
                    authUiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
                )

                val configuration = authStateManager.getCurrent().authorizationServiceConfiguration
                // Without a stored service configuration, or when building the request throws, the
                // intent stays null and the code below uses the direct path.
                val endSessionRequest = if (configuration != null) {
                    try {
                        EndSessionRequest.Builder(configuration)
                            .setIdTokenHint(authStateManager.getCurrent().idToken)
                            .setPostLogoutRedirectUri(Uri.parse("com.gartedex:/redirecttoapp"))
                            .setAdditionalParameters(additionalParameters)
                            .build()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        e.message
                        null
                    }
                } else {
                    null
                }

                endSessionRequest?.let {
                    AuthorizationService(authRepository.context).getEndSessionRequestIntent(it)
                }
            }
            // Called after the end-session intent is built, so the id token hint comes from the
            // auth state as it was before logout2 ran.
            sessionManager?.userManager?.logout2()
            if (intent != null) {
                // The VPN is disconnected right after the browser launches, without waiting for
                // its result.
                endSessionLauncher.launch(intent)
                sessionManager?.disconnectVpn()
            } else {
                navigateToAuth()
                sessionManager?.disconnectVpn()
            }
        }
    }

    /**
     * Known names open their screen without finishing this one. Any other name, for example "faq",
     * goes to callback("faq"). The default callback ignores it.
     */
    @JvmOverloads fun navigateTo(name: String, callback: (String) -> Unit = {}) {
        when (name) {
            "on-boarding" -> startActivity(Intent(this@BaseActivity, AuthActivity::class.java))
            "locations" -> startActivity(Intent(this@BaseActivity, LocationsActivity::class.java))
            "refer-a-friend" -> startActivity(Intent(this@BaseActivity, ReferAFriendActivity::class.java))
            "settings" -> startActivity(Intent(this@BaseActivity, SettingsActivity::class.java))
            "protocol", "protocol-screen" -> startActivity(Intent(this@BaseActivity, ProtocolActivity::class.java))
            "split-tunneling" -> startActivity(Intent(this@BaseActivity, BririRaActivity::class.java))
            "setup-devices" -> startActivity(Intent(this@BaseActivity, SetUpDevicesActivity::class.java))
            else -> callback.invoke(name)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val uiModeManager = getSystemService(UI_MODE_SERVICE) as UiModeManager
        if (uiModeManager.currentModeType != Configuration.UI_MODE_TYPE_TELEVISION) {
            // Set before super.onCreate so the screen is created already in portrait; TV keeps
            // whatever orientation it has.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        // Applies the stored language to this activity after super.onCreate.
        App.localeManager.run {
            // Falls back to "en" when the preference is missing.
            val lang = store.getString("key_current_language", "en")
            this.setActivityLocale(this@BaseActivity, lang ?: "en")
        }

        try {
            val appLabelRes = packageManager.getActivityInfo(
                componentName,
                PackageManager.GET_META_DATA
            ).labelRes
            // Zero means the manifest gives this activity no label, so the default title is kept.
            // A NameNotFoundException is ignored for the same reason.
            if (appLabelRes != 0) {
                setTitle(appLabelRes)
            }
        } catch (e: PackageManager.NameNotFoundException) {
        }

        // The connection callback above fills customTabsSession once the named browser package
        // binds; if it is absent, the session stays null.
        CustomTabsClient.bindCustomTabsService(
            this, "com.android.chrome",
            customTabsConnection
        )

        dialog = MaterialAlertDialogBuilder(this).setCancelable(false).create()

        // Consent and VPN-permission screens never register the profile-update receiver.
        if (this !is UserConsentActivity && this !is VpnPermissionActivity) {

            val intentFilter = IntentFilter("action_update_profile")
            LocalBroadcastManager.getInstance(this).registerReceiver(profileUpdateReceiver, intentFilter)
        }
    }

    override fun onDestroy() {
        Analytics.log("called : $localClassName", "onDestroy")
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(profileUpdateReceiver)

    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so password-change broadcasts reach only the
        // resumed screen. The logout dialog is hidden, not dismissed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(passwordChangeReceiver)
        logoutDialog?.hide()
    }

    override fun onResume() {
        super.onResume()
        val intentFilter = IntentFilter(
            "action_change_password_dialog"
        )
        LocalBroadcastManager.getInstance(this).registerReceiver(passwordChangeReceiver, intentFilter)

        // Checked here as well as by broadcast, so a password change flagged while paused still
        // shows the dialog on return. Unlike the receiver, this check skips isLoggedIn.
        val showDialog = sessionManager?.userManager?.loggedInUser?.isPasswordChanged == true
        if (showDialog) {
            this@BaseActivity.showPasswordChangeDialog()
        }
    }

    /**
     * Each call builds a new dialog and replaces logoutDialog. The only button starts logout, and
     * the dialog cannot be cancelled.
     */
    fun showPasswordChangeDialog() {
        val alertDialog = MaterialAlertDialogBuilder(this)
        alertDialog.setTitle(getString(com.gartedex.huawei.free.vpn.proxy.R.string.title_change_pwd))
        alertDialog.setMessage(getString(com.gartedex.huawei.free.vpn.proxy.R.string.message_change_pwd))
        alertDialog.setCancelable(false)
        alertDialog.setPositiveButton(getString(com.gartedex.huawei.free.vpn.proxy.R.string.txt_logout)) { dialog, which ->
            this@BaseActivity.startAuthorization()
        }
        logoutDialog = alertDialog.create()
        logoutDialog?.show()
    }

    fun showSnackbar(view: View, message: String) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
    }

    fun buildMemberAreaUrl(slug: String, via: String): String {
        // With no user, the function returns an empty string before opening anything or tracking a
        // visit.
        val user = sessionManager?.getUser() ?: return ""
        val autoLoginCode = sessionManager?.getAutoLoginCode()
        // Notification sources use the dynamic-slug template; any other value, for example
        // "Settings", uses url_member_area. Both get the slug and auto-login code as format
        // arguments.
        val url = when (via) {
            "Notification", "PushNotification" -> {
                getString(com.gartedex.huawei.free.vpn.proxy.R.string.url_member_area_dynamic_slug, slug, autoLoginCode)
            }
            else -> {
                getString(com.gartedex.huawei.free.vpn.proxy.R.string.url_member_area, slug, autoLoginCode)
            }
        }

        // On TV the link is shown as a QR code instead of being opened
        val uiModeManager = getSystemService(UI_MODE_SERVICE) as UiModeManager
        // On TV, QRCodeActivity receives the URL as "data" and a barcode URL from ShareLinkHelper
        // as "barCodeUrl".
        if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            val bundle = Bundle()
            bundle.putString("data", url)
            bundle.putString("barCodeUrl", ShareLinkHelper.getBarCodeUrl(this, url, false))
            val intent = Intent(this, QRCodeActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        } else {
            ShareLinkHelper.openInBrowser(this, url, false)
        }

        // Tracked after navigation for both paths; a missing profile or email is sent as an empty
        // string.
        sessionManager?.trackMemberAreaVisit(
            user.billingCycle,
            user.paymentGateway,
            user.profileData?.email ?: "",
            via
        )

        return url
    }

    /**
     * Registers the session's Firestore listener with a new DashboardSetup for this activity. On
     * DashboardActivity it also sends a Dispose state event to its view model.
     */
    private val profileUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Analytics.log("registerFirestore called", "hasExpired $localClassName")
            this@BaseActivity.sessionManager?.registerFireStoreListener(
                DashboardSetup(this@BaseActivity), this@BaseActivity
            )
            if (this@BaseActivity is DashboardActivity) {
                this@BaseActivity.dashboardViewModel.setStateEvent(
                    DashboardStateEvent.Dispose.INSTANCE
                )
            }
        }

    }
}
