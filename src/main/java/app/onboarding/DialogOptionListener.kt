/*
 * Handles a dialog button for two hosts. Kind 0, built from a dialog builder and the onboarding
 * fragment, opens live chat; any other kind, built from a home fragment and a location, asks the
 * home view model to switch to that server. The private constructor keeps host and payload
 * untyped, and each public constructor fixes the kind so the casts in onClick match. The which
 * argument is ignored, so the same action runs for whichever button the listener is attached to.
 */
package app.onboarding

import android.app.UiModeManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import app.background.ShareLinkHelper
import app.dashboard.listeners.HomeCommand
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.gartedex.core.atom.bpc.AtomBPC
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.useronboarding.UserOnBoardingFragment
import com.gartedex.ui.dashboard.ui.home.HomeFragment
import com.gartedex.ui.qr.QRCodeActivity
import io.intercom.android.sdk.Intercom

class DialogOptionListener private constructor(val kind: Int, val host: Any, val payload: Any) : DialogInterface.OnClickListener {

    constructor(host: HomeFragment, payload: AtomBPC.Location) : this(1, host, payload)
    /**
     * Kind 0 takes the builder as host and the fragment as payload, the reverse of the home
     * constructor's order.
     */
    constructor(host: MaterialAlertDialogBuilder, payload: UserOnBoardingFragment) : this(0, host, payload)

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val context = (host as MaterialAlertDialogBuilder).context
                val fragment = payload as UserOnBoardingFragment
                // The live chat route is tracked before the TV check, so it is recorded on both
                // paths.
                fragment.loginViewModel.analytics.trackRouteLiveChat("login form")
                val modeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                // On TV, the live chat link is shown as a QR code instead of the messenger
                if (modeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
                    // The QR screen gets the raw live chat link under data and a barcode URL built
                    // from that same link under barCodeUrl.
                    val data = Bundle()
                    data.putString("data", context.getString(R.string.url_app_link, "livechat"))
                    data.putString("barCodeUrl", ShareLinkHelper.getBarCodeUrl(context, context.getString(R.string.url_app_link, "livechat")))
                    val intent = Intent(context, QRCodeActivity::class.java)
                    intent.putExtras(data)
                    // The activity is started from the builder's context rather than from the
                    // fragment.
                    context.startActivity(intent)
                } else {
                    Intercom.client().displayMessenger()
                }
            }
            else -> (host as HomeFragment).viewModel.handleViewEvent(HomeCommand.SwitchServerCommand(payload as AtomBPC.Location))
        }
    }
}
