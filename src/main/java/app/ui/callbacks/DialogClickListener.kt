/*
 * Handles a dialog button press for one of two fragment owners, choosing the action from the kind
 * set by whichever constructor built the listener. For the in-app purchase owner it opens the
 * Intercom messenger. On a TV or Fire TV device it instead starts QRCodeActivity with the live
 * chat link and a barcode URL derived from it. For the troubleshoot owner it hands the fragment to
 * ShareLinkHelper.dismiss.
 */
package app.ui.callbacks

import android.app.UiModeManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import app.background.ShareLinkHelper
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.signup.inapppurchase.InAppPurchaseFragment
import com.gartedex.ui.qr.QRCodeActivity
import com.gartedex.util.AndroidUtils
import io.intercom.android.sdk.Intercom
import ui.fragment.TroubleshootActionFragment

class DialogClickListener : DialogInterface.OnClickListener {

    // 0: InAppPurchaseFragment owner, 1: TroubleshootActionFragment owner
    val kind: Int
    val owner: Any

    constructor(fragment: TroubleshootActionFragment) {
        kind = 1
        owner = fragment
    }

    constructor(fragment: InAppPurchaseFragment) {
        kind = 0
        owner = fragment
    }

    /**
     * The button index i is ignored, so every button of the dialog triggers the same action.
     */
    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        if (kind == 0) {
            val fragment = owner as InAppPurchaseFragment
            // A fragment that is no longer attached to a context gets no action at all.
            val context: Context = fragment.getContext() ?: return
            val uiModeManager: UiModeManager =
                context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            // TV devices cannot open the messenger, so show the live chat link as a QR code instead
            if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION || AndroidUtils.isFireTv(
                    context
                )
            ) {
                val bundle = Bundle()
                val liveChatUrl = context.getString(R.string.url_app_link, "livechat")
                bundle.putString("data", liveChatUrl)
                bundle.putString("barCodeUrl", ShareLinkHelper.getBarCodeUrl(context, context.getString(R.string.url_app_link, "livechat")))
                val intent = Intent(context, QRCodeActivity::class.java)
                intent.putExtras(bundle)
                context.startActivity(intent)
                // Returning here keeps the messenger from also opening on a TV device.
                return
            }
            Intercom.client().displayMessenger()
        } else {
            val fragment = owner as TroubleshootActionFragment
            ShareLinkHelper.dismiss(fragment)
        }
    }
}
