/*
 * Handles a contact-support dialog button: it reports the source via through the ViewModel to
 * analytics, then opens live chat. In television UI mode it starts QRCodeActivity with the
 * live-chat app link and a QR code URL built from it. On other devices it opens the Intercom
 * messenger.
 */
package app.connect

import android.app.UiModeManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.content.res.Configuration
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.qr.QRCodeActivity
import app.background.ShareLinkHelper
import io.intercom.android.sdk.Intercom

/**
 * If the fragment has no context, nothing happens after the analytics call. which is ignored, so
 * every button behaves the same.
 */
class ContactSupportClickListener(val connectionViewModel: ConnectionViewModel, val via: String, val fragment: ConnectionFragment<*>) : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int) {
        connectionViewModel.setConnectionVia(via)
        fragment.context?.let { context ->
            // On TV devices the live chat link is shown as a QR code instead of opening the messenger
            if ((context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                val bundle = Bundle()
                bundle.putString("data", context.getString(R.string.url_app_link, "livechat"))
                val url = context.getString(R.string.url_app_link, "livechat")
                bundle.putString("barCodeUrl", ShareLinkHelper.getBarCodeUrl(context, url))
                context.startActivity(Intent(context, QRCodeActivity::class.java).putExtras(bundle))
            } else {
                Intercom.client().displayMessenger()
            }
        }
    }
}
