/*
 * Responds to a support dialog click from the VPN permission activity by choosing a help channel
 * based on the UI mode. On a television it starts QRCodeActivity, passing the livechat app link
 * under data and a bar-code URL that ShareLinkHelper derives from that link. Elsewhere it displays
 * the Intercom messenger. Neither the dialog nor which button was pressed affects the outcome.
 */
package permissiondialog

import android.app.UiModeManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import app.background.ShareLinkHelper
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.permissions.vpnpermission.VpnPermissionActivity
import com.gartedex.ui.qr.QRCodeActivity
import io.intercom.android.sdk.Intercom

class SupportDialogClickListenerCopy(private val activity: VpnPermissionActivity) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val context = activity
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        /*If tv then show QR code*/
        if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            val bundle = Bundle()
            val string: String = context.getString(R.string.url_app_link, "livechat")
            bundle.putString("data", string)
            val linkLive: String = context.getString(R.string.url_app_link, "livechat")
            // getBarCodeUrl receives the same livechat link that was put under data, formatted a
            // second time.
            bundle.putString("barCodeUrl", ShareLinkHelper.getBarCodeUrl(context, linkLive))
            val intent = Intent(context, QRCodeActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        } else {
            Intercom.client().displayMessenger()
        }
    }

}
