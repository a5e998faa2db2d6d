/*
 * Handles a dialog's positive-button tap in one of two ways chosen at construction. For a
 * HomeFragment it reports a popup action to the fragment's view model. For a function it calls
 * that function and then dismisses the dialog. The listener stores a mode number and an untyped
 * target, and onClick casts target back according to mode.
 */
package app.auth.token

import android.app.UiModeManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import app.background.ShareLinkHelper
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.login.LoginFragment
import com.gartedex.ui.dashboard.ui.home.HomeFragment
import com.gartedex.ui.qr.QRCodeActivity
import io.intercom.android.sdk.Intercom

class PositiveActionDialogListener : DialogInterface.OnClickListener {
    @JvmField
    val mode: Int

    @JvmField
    val target: Any

    constructor(homeFragment: HomeFragment) {
        mode = 1
        target = homeFragment
    }

    /**
     * Accepts any no-argument function, and its return value is ignored.
     */
    constructor(actionPositiveBtn: () -> Unit) {
        mode = 2
        target = actionPositiveBtn
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0 -> {
                val fragment = target as LoginFragment
                val context = fragment.context
                if (context != null) {
                    val uiModeManager = context.getSystemService("uimode") as UiModeManager
                    // On TV devices the live chat link is shown as a QR code instead of the messenger.
                    if (uiModeManager.currentModeType == 4) {
                        val bundle = Bundle()
                        bundle.putString("data", context.getString(R.string.url_app_link, "livechat"))
                        val link = context.getString(R.string.url_app_link, "livechat")
                        bundle.putString("barCodeUrl", ShareLinkHelper.getBarCodeUrl(context, link))
                        val intent = Intent(context, QRCodeActivity::class.java)
                        intent.putExtras(bundle)
                        context.startActivity(intent)
                    } else {
                        Intercom.client().displayMessenger()
                    }
                }
                fragment.viewModel.handleEvent(LoginEvent.Reset.INSTANCE)
            }
            1 -> {
                val fragment = target as HomeFragment
                val model = fragment.viewModel
                // Records the action with the labels popup and Dashboard and the value 0.
                model.trackAction("popup", "Dashboard", 0)
            }
            else -> {
                (target as Function0<*>).invoke()
                // The callback runs before dismiss, so the dialog is still open while it executes.
                dialog.dismiss()
            }
        }
    }
}
