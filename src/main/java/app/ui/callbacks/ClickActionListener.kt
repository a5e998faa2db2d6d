/*
 * Turns one shared click listener into four different button actions, picked by which fragment it
 * was built with. Each public constructor stores a numeric tag with its fragment, and onClick
 * switches on that tag and casts the target back to the matching type. The back action hands
 * control to the purchase screen. The login action chooses between a TV route, a store-backed web
 * login and a fallback login event. The privacy action opens the policy URL, or shows it as a QR
 * code on TV. The troubleshoot action pops the back stack.
 */
package app.ui.callbacks

import androidx.navigation.fragment.NavHostFragment
import app.analytics.AnalyticsEvent
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.signup.inapppurchase.InAppPurchaseFragment
import com.gartedex.ui.auth.useronboarding.UserOnBoardingFragment
import com.gartedex.ui.permissions.userconsent.UserConsentFragment
import com.gartedex.ui.qr.QRCodeActivity
import app.background.ShareLinkHelper
import app.onboarding.ScanToLoginAction
import store.Analytics
import ui.fragment.TroubleshootActionFragment
import app.util.ConnectionUtils

/**
 * The primary constructor is private, so type and target can only be set in matching pairs by the
 * four constructors below. This is what makes the casts in onClick hold.
 */
class ClickActionListener private constructor(
    val type: Int,
    val target: Any,
) : View.OnClickListener {

    /**
     * Tags 0 to 2 select the first three branches of onClick. Tag 3 reaches the else branch.
     */
    constructor(b: InAppPurchaseFragment) : this(0, b)
    constructor(b: UserOnBoardingFragment) : this(1, b)
    constructor(b: UserConsentFragment) : this(2, b)
    constructor(b: TroubleshootActionFragment) : this(3, b)

    /**
     * The view argument is ignored. The behaviour depends only on the tag and fragment captured at
     * construction.
     */
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // InAppPurchaseFragment: back action
                val fragment: InAppPurchaseFragment = this.target as InAppPurchaseFragment

                // The false argument is passed unchanged to the fragment's own back handling.
                fragment.handleBackPress(false)
            }

            1 -> {
                // UserOnBoardingFragment: login flow
                val fragment: UserOnBoardingFragment = this.target as UserOnBoardingFragment

                // If the fragment is no longer attached to an activity, the click does nothing: no
                // loading state, analytics or navigation.
                val ctx: Context = fragment.activity ?: return

                fragment.setLoadingState(false, null)
                // The sign-up flag and the login analytics event are set before any routing, so
                // they are recorded on every path, including TV and the fallback.
                fragment.isSignUpStarted = true
                fragment.loginViewModel.analytics.sink.track(AnalyticsEvent.ClickLogin("login form"))

                val uiModeManager: UiModeManager = ctx.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager

                // TV mode is read from UiModeManager at click time. It is not cached.
                val isTVDevice: Boolean = uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION

                if (isTVDevice) {
                    // On TV the user is sent to a scan-to-login destination instead of any in-app
                    // or web login.
                    NavHostFragment.findNavController(fragment).navigate(ScanToLoginAction("login"))
                } else {
                    // Any exception thrown by the store checks or the web launch ends in the same
                    // fallback as having no store login.
                    try {
                        // "huawei" is the store flavor this build was made for
                        val hasStoreLogin: Boolean =
                            ConnectionUtils.isPlayServicesAvailable(fragment.requireContext()) ||
                                (Analytics.isAmazonStore(fragment.requireContext()) && "huawei".contains("amazon")) ||
                                (Analytics.isHuaweiStore(fragment.requireContext()) && "huawei".contains("huawei"))

                        if (hasStoreLogin) {
                            // The web login is launched only while the view model's isLoading
                            // LiveData holds true. A false or null value makes this click do
                            // nothing further.
                            if (fragment.loginViewModel.isLoading.value == true) {
                                fragment.setLoadingState(true, null)
                                fragment.loginViewModel.analytics.sink.track(AnalyticsEvent.RouteWebLogin)
                                // The authorize intent is built fresh for each launch and passed
                                // to the fragment's activity-result launcher.
                                fragment.webLoginLauncher.launch(fragment.loginViewModel.buildAuthorizeIntent(), null)
                            }
                        } else {
                            // This is the path taken when none of the store checks pass. It sets
                            // the loading state and logs a login event through the fragment's
                            // static helper.
                            fragment.setLoadingState(true, null)
                            UserOnBoardingFragment.logLoginEvent(fragment, "login")
                        }
                    } catch (e: Exception) {
                        fragment.setLoadingState(true, null)
                        UserOnBoardingFragment.logLoginEvent(fragment, "login")
                    }
                }
            }

            2 -> {
                // UserConsentFragment: open the privacy policy (as a QR code on TV)
                val fragment: UserConsentFragment = this.target as UserConsentFragment

                // As in the login branch, the click is ignored when the fragment is detached.
                val ctx: Context = fragment.activity ?: return

                val uiModeManager: UiModeManager = ctx.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager

                val isTelevision: Boolean = uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION

                // This local function captures isTelevision and fragment from the enclosing
                // branch, so the TV decision made just above is reused here.
                fun openPrivacyPolicy(ctx: Context) {
                    if (isTelevision) {
                        // The QR screen gets two extras: the plain policy URL under "data" and a
                        // barcode URL derived from it under "barCodeUrl". Both start from the same
                        // formatted string resource.
                        val bundle = Bundle()
                        bundle.putString(
                            "data",
                            ctx.getString(R.string.url_app_link, "privacy-policy.php")
                        )

                        bundle.putString(
                            "barCodeUrl", ShareLinkHelper.getBarCodeUrl(
                                ctx,
                                ctx.getString(R.string.url_app_link, "privacy-policy.php")
                            )
                        )

                        // The intent is started from the activity context, not from the fragment.
                        val intent = Intent(ctx, QRCodeActivity::class.java)
                        intent.putExtras(bundle)
                        ctx.startActivity(intent)

                    } else {
                        // Off TV, the same resource is formatted with the same page name and
                        // opened through the fragment's own URL handler.
                        val privacyPolicyUrl = fragment.getString(R.string.url_app_link, "privacy-policy.php")
                        fragment.openUrl(privacyPolicyUrl)
                    }
                }

                openPrivacyPolicy(ctx)
            }

            else -> {
                // TroubleshootActionFragment: pop the back stack
                val fragment: TroubleshootActionFragment = this.target as TroubleshootActionFragment
                // This needs the fragment to be attached: requireActivity throws if it is not. It
                // goes through the support fragment manager instead of the navigation controller.
                fragment.requireActivity().supportFragmentManager.popBackStack()
            }
        }
    }
}
