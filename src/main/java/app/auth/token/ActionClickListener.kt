/*
 * Routes one click to one of five actions, chosen by which constructor built the listener. Each
 * constructor stores a numeric type and keeps its argument as target, and onClick switches on that
 * type and casts target back to the matching class. The five actions are: going from login to
 * email sign-up, showing the privacy policy, leaving a bottom sheet, opening a location's cities,
 * and starting an upgrade checkout.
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
import app.analytics.AnalyticsEvent
import app.background.ShareLinkHelper
import app.locations.ui.ActionLocationsToCities
import app.upgrade.PlansBottomSheetFragment
import bottomsheet.BottomSheetFragment
import com.gartedex.core.atom.bpc.AtomBPC
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.login.LoginFragment
import com.gartedex.ui.auth.signup.signup.SignUpWithEmailFragment
import com.gartedex.ui.qr.QRCodeActivity
import kotlinx.coroutines.launch

class ActionClickListener : View.OnClickListener {

    /**
     * Set once by the constructor: 0 login, 1 sign-up, 2 bottom sheet, 3 location, 4 plans sheet.
     * onClick sends any value above 3 to the plans branch.
     */
    val type: Int
    /**
     * Stored as Any, so each cast in onClick succeeds only because every constructor pairs type
     * with its own class.
     */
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

    constructor(target: PlansBottomSheetFragment) {
        this.type = 4
        this.target = target
    }

    override fun onClick(it: View) {
        when (type) {

            0 -> {
                val b = this.target as LoginFragment
                // The sign-up action runs only when isCurrentDestination accepts the login
                // destination id; otherwise the tap does nothing.
                if (ShareLinkHelper.isCurrentDestination(b, R.id.loginFragment)) {
                    b.checkPermission(ActionToSignUpWithEmail("login"), R.id.loginFragment)
                }
                return
            }

            1 -> {
                val b = this.target as SignUpWithEmailFragment

                val activity = b.activity
                if (activity != null) {
                    val uiModeManager = activity.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                    // In television UI mode, the privacy-policy URL goes to QRCodeActivity under
                    // both data and barCodeUrl, the second built by getBarCodeUrl. Any other mode
                    // opens it with openUrl, and a detached fragment without an activity ignores
                    // the tap.
                    if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                        val bundle = Bundle()
                        bundle.putString("data", activity.getString(R.string.url_app_link, "privacy-policy.php"))
                        val url = activity.getString(R.string.url_app_link, "privacy-policy.php")
                        bundle.putString("barCodeUrl", ShareLinkHelper.getBarCodeUrl(activity, url))
                        val intent = Intent(activity, QRCodeActivity::class.java)
                        intent.putExtras(bundle)
                        activity.startActivity(intent)
                    } else {
                        b.openUrl(b.getString(R.string.url_app_link, "privacy-policy.php"))
                    }
                }

                return
            }

            2 -> {
                val b = this.target as BottomSheetFragment
                b.navigateFromScreen("")
                b.dismissAllowingStateLoss()
                return
            }

            3 -> {
                val b = this.target as AtomBPC.Location
                val direction = ActionLocationsToCities(b)
                // The controller must still be on locationsFragment. A late tap, or one with no
                // current destination, is dropped.
                val currentDestinationId =
                    Navigation.findNavController(it).currentDestination?.id
                if (currentDestinationId == R.id.locationsFragment) {
                    Navigation.findNavController(it).navigate(direction)
                }

                return
            }

            else -> {
                val b = this.target as PlansBottomSheetFragment
                val plan = b.plan ?: return
                b.setLoadingState(false)

                val currency = plan.currency
                // Currency symbol and unit amount are joined with no separator; for example "$"
                // and 9.99 give "$9.99".
                val price = "${currency?.symbol}${currency?.unitAmount}"
                val model = b.viewModel
                val code = plan.code ?: ""
                val name = plan.name ?: ""
                // The analytics event is tracked before checkout starts and carries the same name
                // and price later passed to checkoutUpgrade. A missing code or name becomes an
                // empty string.
                model.analytics.sink.track(
                    AnalyticsEvent.CheckoutUpgradeSubscription(model.billingCycle, model.paymentGateway, name, price)
                )
                // Runs in viewModelScope on the io dispatcher, so it continues after onClick
                // returns and is cancelled only when the view model is cleared.
                model.viewModelScope.launch(model.dispatcherProvider.io) {
                    model.checkoutUpgrade(code, name, price)
                }
                return
            }
        }
    }
}
