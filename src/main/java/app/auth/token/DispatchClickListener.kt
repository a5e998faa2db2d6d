/*
 * Handles six kinds of click, selected by the constructor used; each constructor records a type
 * and keeps its argument as target, and onClick casts target back by type. Login opens live chat,
 * and sign-up shows the terms; on a television UI mode both appear as a QR code. The bottom sheet
 * leads either to renewal or to in-app purchase, depending on the user's payment gateway. A
 * location opens its cities, BririRaFragment selects the disallowed-apps tunnel mode, and the
 * plans sheet switches to the checkout view and wires its upgrade button to ActionClickListener.
 */
package app.auth.token

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import app.background.ShareLinkHelper
import app.locations.ui.ActionLocationsToCities
import app.settings.SimpleState
import app.upgrade.PlansBottomSheetFragment
import bottomsheet.BottomSheetFragment
import com.gartedex.core.atom.bpc.AtomBPC
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.login.LoginFragment
import com.gartedex.ui.auth.signup.signup.SignUpWithEmailFragment
import com.gartedex.ui.qr.QRCodeActivity
import com.gartedex.ui.settings.ui.advanced.bririra.home.BririRaFragment
import com.gartedex.util.AndroidUtils
import huawei.HuaweiServices
import io.intercom.android.sdk.Intercom
import kotlinx.coroutines.launch
import views.setVisible

class DispatchClickListener : View.OnClickListener {

    /**
     * 0 login, 1 sign-up, 2 bottom sheet, 3 location, 4 BririRaFragment, 5 plans sheet. Any value
     * above 4 falls to the else branch.
     */
    val type: Int
    val target: Any

    constructor(target: LoginFragment) {
        this.type = 0
        this.target = target
    }

    constructor(target: SignUpWithEmailFragment) {
        this.type = 1
        this.target = target
    }

    constructor(target: BottomSheetFragment) {
        this.type = 2
        this.target = target
    }

    constructor(target: AtomBPC.Location) {
        this.type = 3
        this.target = target
    }

    constructor(target: BririRaFragment) {
        this.type = 4
        this.target = target
    }

    constructor(target: PlansBottomSheetFragment) {
        this.type = 5
        this.target = target
    }

    override fun onClick(it: View) {
        when (type) {

            0 -> {
                val b = this.target as LoginFragment
                // intercom

                val context = b.context
                // A detached fragment has a null context, and the tap then does nothing.
                if (context != null) {
                    val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                    // A television gets the live-chat link through QRCodeActivity. Other devices
                    // record the route with analytics, then open the messenger.
                    if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                        val bundle = Bundle()
                        bundle.putString("data", context.getString(R.string.url_app_link, "livechat"))
                        val url = context.getString(R.string.url_app_link, "livechat")
                        bundle.putString("barCodeUrl", ShareLinkHelper.getBarCodeUrl(context, url))
                        val intent = Intent(context, QRCodeActivity::class.java)
                        intent.putExtras(bundle)
                        context.startActivity(intent)
                    } else {
                        b.viewModel.analytics.trackRouteLiveChat("login")
                        Intercom.client().displayMessenger()
                    }
                }

                return
            }

            1 -> {
                val b = this.target as SignUpWithEmailFragment

                val activity = b.activity
                if (activity != null) {
                    val uiModeManager = activity.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                    // Same television split as for login, applied to the terms link; an
                    // activity-less fragment ignores the tap.
                    if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                        val bundle = Bundle()
                        bundle.putString("data", activity.getString(R.string.url_app_link, "term.php"))
                        val url = activity.getString(R.string.url_app_link, "term.php")
                        bundle.putString("barCodeUrl", ShareLinkHelper.getBarCodeUrl(activity, url))
                        val intent = Intent(activity, QRCodeActivity::class.java)
                        intent.putExtras(bundle)
                        activity.startActivity(intent)
                    } else {
                        b.openUrl(b.getString(R.string.url_app_link, "term.php"))
                    }
                }

                return
            }

            2 -> {
                val b = this.target as BottomSheetFragment

                // Maps the screen the sheet was opened from to a checkout label, e.g.
                // "TroubleShootFragmentScreen" becomes "troubleshoot". Any other screen yields an
                // empty label.
                val str = when (b.screenFrom) {
                    "ConnectionFragmentScreen" -> "connect"
                    "TroubleShootFragmentScreen" -> "troubleshoot"
                    "Account details" -> "profile"
                    else -> ""
                }

                val paymentGatewayName = b.bottomSheetViewModel.getUser()?.paymentGateway ?: ""
                // Each flag can be true only for its own gateway value, so at most one is true. A
                // null user gives an empty gateway, and then both flags are false.
                val isGoogleInstalled =
                    if (paymentGatewayName == "playstore")
                        AndroidUtils.isGooglePlayServicesAvailable(b.requireContext()) else false

                val isHuaweiInstalled =
                    if (paymentGatewayName == "huawei")
                        // For the huawei gateway, HMS must be available and renewal must not be
                        // locked.
                        HuaweiServices.isHmsAvailable(b.requireContext()) &&
                            !b.bottomSheetViewModel.isRenewalLocked() else false

                // With neither store usable, the renew link from openMemberAreaUrl is passed to
                // trackCheckout and the sheet closes. Otherwise openAuthActivity starts with the
                // label and the user's uuid, which is empty when unknown.
                if (!isHuaweiInstalled && !isGoogleInstalled) {
                    val renewLink = b.openMemberAreaUrl("renew", b.screenFrom)
                    b.bottomSheetViewModel.trackCheckout(str, paymentGatewayName, renewLink)
                    b.dismissAllowingStateLoss()
                    return
                }

                val uuid = b.bottomSheetViewModel.getUser()?.uuid
                b.openAuthActivity(str, uuid ?: "", "")
                // dismissAllowingStateLoss does not throw if the fragment's state was already
                // saved.
                b.dismissAllowingStateLoss()
                return
            }

            3 -> {
                val b = this.target as AtomBPC.Location
                val direction = ActionLocationsToCities(b)
                val currentDestinationId =
                    Navigation.findNavController(it).currentDestination?.id
                // Navigates only while still on locationsFragment; late taps or a missing
                // destination are dropped.
                if (currentDestinationId == R.id.locationsFragment) {
                    Navigation.findNavController(it).navigate(direction)
                }
                return
            }

            4 -> {
                val b = this.target as BririRaFragment
                // When disallowed-apps is already checked, the tap is a no-op. A null binding
                // reads as unchecked, so the mode is still applied.
                val isDoNotAllowedChecked = b.binding?.ctvDisallowedApps?.isChecked == true
                if (isDoNotAllowedChecked) return
                // DoneState is sent before the checkboxes and tunnel mode change, and IdleState
                // after. Afterwards only the disallowed box is checked.
                b.viewModel.onEvent(SimpleState.DoneState.INSTANCE)
                b.binding?.let {
                    it.ctvAllowedApps.isChecked = false
                    it.ctvAllApps.isChecked = false
                    it.ctvDisallowedApps.isChecked = true
                }
                b.viewModel.setTunnelMode("split_tunnel_do_not_allowed_apps")
                b.viewModel.onEvent(SimpleState.IdleState.INSTANCE)
                return
            }

            else -> {
                val b = this.target as PlansBottomSheetFragment
                // Without a plan the sheet stays as it is.
                val plan = b.plan ?: return
                // The plan list is hidden and the checkout container shown before the cart details
                // load.
                b.checkoutUpgradeBinding.containerProceedUpgrade.setVisible(true)
                b.upgradeBinding.containerUpgradePlans.setVisible(false)
                b.setLoadingState(false)
                val code = plan.code ?: ""
                val model = b.viewModel
                // Cart details load in a coroutine on the io dispatcher while the labels fill at
                // once. For example, length 12 and unit "months" show "12 months"; a missing
                // username shows empty.
                model.viewModelScope.launch(model.dispatcherProvider.io) {
                    model.loadUpgradeCartDetails(code)
                }
                b.checkoutUpgradeBinding.tvPlanDuration.text = "${plan.length} ${plan.unit}"
                b.checkoutUpgradeBinding.tvUsername.text = b.viewModel.getUser()?.vpnCredentials?.username ?: ""
                // The checkout button is wired on each proceed, its listener pointing at this sheet.
                b.checkoutUpgradeBinding.btnUpdgrade.setOnClickListener(ActionClickListener(b))
                return
            }
        }
    }
}
