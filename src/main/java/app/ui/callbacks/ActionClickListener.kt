package app.ui.callbacks

import android.view.View
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.signup.inapppurchase.InAppPurchaseFragment

/** The purchase screen's terms of service link. */
class ActionClickListener(private val fragment: InAppPurchaseFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.openUrl(fragment.getString(R.string.url_app_link, "term.php"))
    }
}
