/*
 * Routes dialog button clicks for two screens, chosen by a kind code that only the public
 * constructors set. From the login fragment it opens live chat, as the Intercom messenger or as a
 * QR code screen on a television, and then logs a login event. From the connection fragment it
 * records a logout and restarts authorization through the hosting BaseActivity.
 */
package auth.dialogs

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import app.ui.base.BaseActivity
import app.background.ShareLinkHelper
import app.connect.ConnectionFragment
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.faLogin.FALoginFragment
import com.gartedex.ui.qr.QRCodeActivity
import io.intercom.android.sdk.Intercom

class FaLoginClickListener private constructor(val kind: Int, val target: Any) : DialogInterface.OnClickListener {
    constructor(fragment: FALoginFragment) : this(0, fragment)
    constructor(fragment: ConnectionFragment<*>) : this(1, fragment)

    override fun onClick(dialog: DialogInterface?, whichButton: Int) {
        when (kind) {
            0 -> {
                val r = target as FALoginFragment
                // requireActivity throws when the fragment is detached, so this branch relies on
                // the dialog being shown from an attached fragment.
                val context = r.requireActivity()
                val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                val barCodeUrl: String
                // On TV, show the live chat link as a QR code instead of opening the messenger.
                if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                    val intent = Intent(context, QRCodeActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("data", context.getString(R.string.url_app_link, "livechat"))
                    barCodeUrl = ShareLinkHelper.getBarCodeUrl(context, context.getString(R.string.url_app_link, "livechat"))
                    bundle.putString("barCodeUrl", barCodeUrl)
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                } else {
                    Intercom.client().displayMessenger()
                }
                // This runs after both branches, so contacting support is logged on television and
                // phone alike.
                r.viewModel.logLoginEvent( "login", r.getString(R.string.talk_to_support_for_mixpanel))
            }
            else -> {
                val r = target as ConnectionFragment<*>
                // The logout is tracked before authorization starts. The cast requires the host
                // activity to be a BaseActivity.
                r.loginViewModel.analytics.trackUserLogout("Dashboard", "fa migration succeed")
                (r.requireActivity() as BaseActivity).startAuthorization()
            }
        }
    }
}
