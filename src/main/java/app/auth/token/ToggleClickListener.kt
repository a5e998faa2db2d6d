/*
 * Handles two clicks, chosen by constructor: the forgot-password link for LoginFragment and the
 * switch to allowed-apps split tunneling for BririRaFragment. onClick casts target back to the
 * class that type implies.
 */
package app.auth.token

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import app.background.ShareLinkHelper
import app.settings.SimpleState
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.login.LoginFragment
import com.gartedex.ui.qr.QRCodeActivity
import com.gartedex.ui.settings.ui.advanced.bririra.home.BririRaFragment

class ToggleClickListener : View.OnClickListener {

    /**
     * 0 for login; any other value is handled as BririRaFragment.
     */
    val type: Int
    val target: Any

    constructor(target: LoginFragment) {
        this.type = 0
        this.target = target
    }

    constructor(target: BririRaFragment) {
        this.type = 1
        this.target = target
    }

    override fun onClick(it: View) {
        when (type) {

            0 -> {
                val b = this.target as LoginFragment
                val activity = b.activity
                if (activity != null) {
                    val uiModeManager = activity.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager

                    // A television shows the forgot-password link through QRCodeActivity with data
                    // and barCodeUrl extras; other devices call openForgotPassword. With no
                    // activity the tap is ignored.
                    if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                        val bundle = Bundle()
                        bundle.putString("data", activity.getString(R.string.url_app_link, "forgotpassword"))
                        val url = activity.getString(R.string.url_app_link, "forgotpassword")
                        bundle.putString("barCodeUrl", ShareLinkHelper.getBarCodeUrl(activity, url))
                        val intent = Intent(activity, QRCodeActivity::class.java)
                        intent.putExtras(bundle)
                        activity.startActivity(intent)
                    } else
                        b.openForgotPassword()
                }

                return
            }

            else -> {
                val b = this.target as BririRaFragment
                val isAllowedChecked = b.binding?.ctvAllowedApps?.isChecked == true

                // When allowed-apps is already checked the tap does nothing. A null binding reads
                // as unchecked, so the mode is still set.
                if (isAllowedChecked) return

                // Between DoneState and IdleState, only the allowed box ends up checked and the
                // mode is stored as split_tunnel_allowed_apps. The steps run in the same order as
                // the disallowed-apps handler in DispatchClickListener.
                b.viewModel.onEvent(SimpleState.DoneState.INSTANCE)
                b.binding?.let {
                    it.ctvAllowedApps.isChecked = true
                    it.ctvAllApps.isChecked = false
                    it.ctvDisallowedApps.isChecked = false
                }
                b.viewModel.setTunnelMode("split_tunnel_allowed_apps")
                b.viewModel.onEvent(SimpleState.IdleState.INSTANCE)

                return
            }
        }
    }
}
