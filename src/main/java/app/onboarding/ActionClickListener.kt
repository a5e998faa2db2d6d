/*
 * Routes one click handler to three screens. A private constructor pairs an integer kind with the
 * host fragment, and each public constructor fixes that kind, so the cast in onClick matches the
 * stored fragment. Kind 0 starts sign-up from the onboarding screen, kind 1 hands the click to the
 * consent screen's back handling, and any other kind runs a troubleshooting action picked from the
 * fragment's reason.
 */
package app.onboarding

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.lifecycle.viewModelScope
import app.background.ShareLinkHelper
import app.dashboard.listeners.SwitchToWireGuardCoroutine
import app.dashboard.listeners.troubleshootServerChangeLambda
import app.util.ConnectionUtils
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.useronboarding.UserOnBoardingFragment
import com.gartedex.ui.locations.LocationsActivity
import com.gartedex.ui.permissions.userconsent.UserConsentFragment
import com.gartedex.ui.settings.ui.advanced.protocol.ProtocolActivity
import kotlinx.coroutines.launch
import store.Analytics
import ui.fragment.TroubleshootActionFragment

/**
 * kind must always agree with the runtime type of fragment; adding a new host means adding both a
 * constructor and a branch in onClick.
 */
class ActionClickListener private constructor(val kind: Int, val fragment: Any) : View.OnClickListener {

    constructor(fragment: UserOnBoardingFragment) : this(0, fragment)
    constructor(fragment: UserConsentFragment) : this(1, fragment)
    constructor(fragment: TroubleshootActionFragment) : this(2, fragment)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = this.fragment as UserOnBoardingFragment
                val modeManager = fragment.requireContext().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                // On a TV, sign-up goes through a ScanToLoginAction handed to checkPermission with
                // the onboarding destination id, and no launcher is used.
                if (modeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                    fragment.checkPermission(ScanToLoginAction("signup"), R.id.userOnBoardingFragment)
                } else {
                    try {
                        // The loading state is set to false first; the store-less branch, the
                        // launch branch and the catch block each set it back to true.
                        fragment.setLoadingState(false, null)
                        val intent = fragment.loginViewModel.buildRegisterIntent()
                        // In-app sign-up is only offered where a supported store is available
                        if (ConnectionUtils.isPlayServicesAvailable(fragment.requireContext()) || (Analytics.isAmazonStore(fragment.requireContext()) && "huawei".equals("amazon", ignoreCase = false)) || (Analytics.isHuaweiStore(fragment.requireContext()) && "huawei".equals("huawei", ignoreCase = false))) {
                            // Set before the isLoading check, so it stays true even when the
                            // launcher is not fired.
                            fragment.isLoginStarted = true
                            // The launcher fires only while isLoading holds true; a null or false
                            // value skips both the state change and the launch.
                            if (fragment.loginViewModel.isLoading.value == true) {
                                fragment.setLoadingState(true, null)
                                fragment.socialLoginLauncher.launch(intent)
                            }
                        } else {
                            fragment.setLoadingState(true, null)
                            // Without a supported store, sign-up falls back to the web link
                            // formatted with the order path.
                            fragment.openUrl(fragment.getString(R.string.url_app_link, "order"))
                        }
                    } catch (ex: Exception) {
                        fragment.setLoadingState(true, null)
                        UserOnBoardingFragment.logLoginEvent(fragment, "signup")
                    }
                }
            }
            1 -> (fragment as UserConsentFragment).handleBackPress()
            else -> {
                val fragment = this.fragment as TroubleshootActionFragment
                // Under the Proxy protocol the reason's action is not consulted; the user is sent
                // to locations and the sheet closes.
                if (fragment.homeViewModel.getProtocolName() == "Proxy") {
                    ShareLinkHelper.openActivity(fragment, LocationsActivity::class.java)
                    ShareLinkHelper.dismiss(fragment)
                } else {
                    // An action other than these three does nothing, and the sheet is not
                    // dismissed.
                    when (fragment.reason.action) {
                        "switch_to_wireguard" -> {
                            ShareLinkHelper.dismiss(fragment)
                            val homeViewModel = fragment.homeViewModel
                            // The work runs in viewModelScope, so it continues after the dismissed
                            // fragment is gone and stops only when the view model is cleared.
                            homeViewModel.viewModelScope.launch { SwitchToWireGuardCoroutine(homeViewModel, null).invokeSuspend(Unit) }
                        }
                        "switch_server" -> {
                            ShareLinkHelper.dismiss(fragment)
                            val homeViewModel2 = fragment.homeViewModel
                            // The screen name is set before the launch, so it is already in place
                            // when troubleshootServerChangeLambda runs.
                            homeViewModel2.setScreenName("Support")
                            homeViewModel2.viewModelScope.launch { troubleshootServerChangeLambda(homeViewModel2) }
                        }
                        "switch_protocol" -> {
                            ShareLinkHelper.dismiss(fragment)
                            ShareLinkHelper.openActivity(fragment, ProtocolActivity::class.java)
                        }
                    }
                }
            }
        }
    }
}
