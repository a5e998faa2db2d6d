/*
 * Handles clicks for two screens through one View.OnClickListener, with the branch picked by a
 * kind code. A UserConsentFragment click opens the terms page, or on a television shows it as a QR
 * code screen. A QuickHelpFragment click hides the keyboard and pops the back stack to leave the
 * screen.
 */
package app.consent

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import app.background.ShareLinkHelper
import app.keyboard.KeyboardUtils
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.permissions.userconsent.UserConsentFragment
import com.gartedex.ui.qr.QRCodeActivity
import support.ui.QuickHelpFragment

/**
 * The primary constructor is private, so kind 0 is always paired with a UserConsentFragment and
 * kind 1 with a QuickHelpFragment, which keeps the casts in onClick valid.
 */
class ConsentClickListener private constructor(val kind: Int, val target: Any) : View.OnClickListener {
    constructor(fragment: UserConsentFragment) : this(0, fragment)
    constructor(fragment: QuickHelpFragment) : this(1, fragment)

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val r = target as UserConsentFragment
                val context = r.activity
                // When the fragment has no attached activity, the click is ignored.
                if(context != null) {
                    val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                    val barCodeUrl: String
                    // On TV, show the terms link as a QR code instead of opening it.
                    if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                        val intent = Intent(context, QRCodeActivity::class.java)
                        val bundle = Bundle()
                        // QRCodeActivity gets the plain URL under "data" and the ShareLinkHelper
                        // link under "barCodeUrl". Both come from the url_app_link format filled
                        // with the page path.
                        bundle.putString("data", context.getString(R.string.url_app_link, "term.php"))
                        barCodeUrl = ShareLinkHelper.getBarCodeUrl(context, context.getString(R.string.url_app_link, "term.php"))
                        bundle.putString("barCodeUrl", barCodeUrl)
                        intent.putExtras(bundle)
                        context.startActivity(intent)
                    } else {
                        r.openUrl(r.getString(R.string.url_app_link, "term.php"))
                    }
                }
            }
            else -> {
                val r = target as QuickHelpFragment
                KeyboardUtils.hideKeyboard(r)
                r.requireActivity().supportFragmentManager.popBackStack()
            }
        }
    }
}
