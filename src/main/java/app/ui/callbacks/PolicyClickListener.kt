package app.ui.callbacks

import android.view.View
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.signup.inapppurchase.InAppPurchaseFragment
import com.gartedex.ui.auth.useronboarding.update.UpdateOnBoardingActivity

/**
 * Kind 0: the purchase screen's privacy policy link. Kind 1: closing the what's-new slides, which
 * leads on to the dashboard.
 */
class PolicyClickListener private constructor(private val kind: Int, private val target: Any) : View.OnClickListener {
    constructor(fragment: InAppPurchaseFragment) : this(0, fragment)
    constructor(activity: UpdateOnBoardingActivity) : this(1, activity)

    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as InAppPurchaseFragment).let { it.openUrl(it.getString(R.string.url_app_link, "privacy-policy.php")) }
            else -> (target as UpdateOnBoardingActivity).navigateToDashboard()
        }
    }
}
