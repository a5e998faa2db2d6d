package app.connect

import android.app.UiModeManager
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.qr.QRCodeActivity
import auth.dialogs.DialogBundles
import auth.dialogs.DialogLauncher
import io.intercom.android.sdk.Intercom

/**
 * Runs when the contact-support button of a connection dialog is pressed; via is the label sent to
 * analytics.
 */
class ContactSupportClickListener(val connectionViewModel: ConnectionViewModel, val via: String, val fragment: ConnectionFragment) : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The source is tracked before any context check, so it is recorded even when the fragment
        // is detached.
        connectionViewModel.setConnectionVia(via)
        // With no context (fragment detached), neither the QR code nor the messenger opens.
        fragment.context?.let { context ->
            // On TV devices the live chat link is shown as a QR code instead of opening the messenger
            if ((context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                val bundle = DialogBundles.create(context, "context")
                bundle.putString("data", context.getString(R.string.url_app_link, "livechat"))
                val url = context.getString(R.string.url_app_link, "livechat")
                DialogLauncher.launch(url, "context.getString(R.stri\u2026app_link, SLUG_LIVE_CHAT)", context, url, false, 4, bundle, "barCodeUrl", context, QRCodeActivity::class.java, bundle)
            } else {
                Intercom.client().displayMessenger()
            }
        }
    }
}
