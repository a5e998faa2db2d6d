/*
 * Dialog click listener with two uses, selected by a kind code. In kind 0 the target is the dialog
 * builder and the payload is the login fragment. The click logs a page view, then shows live chat
 * through Intercom, or as a QR code screen on a television. In kind 1 the target is a
 * ProtocolSettingsFragment and the payload is a preference key whose selection is cleared.
 */
package auth.dialogs

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import app.background.ShareLinkHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import app.di.base.ProtocolSettingsFragment
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.faLogin.FALoginFragment
import com.gartedex.ui.qr.QRCodeActivity
import io.intercom.android.sdk.Intercom

/**
 * target and payload are typed Any. The two public constructors fix their real types for each
 * kind, and onClick casts them back.
 */
class LiveChatClickListener private constructor(val kind: Int, val target: Any, val payload: Any) : DialogInterface.OnClickListener {
    constructor(builder: DialogBuilder, fragment: FALoginFragment) : this(0, builder, fragment)
    constructor(fragment: ProtocolSettingsFragment, preference: String) : this(1, fragment, preference)

    override fun onClick(dialog: DialogInterface, whichButton: Int) {
        when (kind) {
            0 -> {
                val builder = target as DialogBuilder
                val r = payload as FALoginFragment
                // The context comes from the builder rather than the fragment, so the system
                // service lookup and the intent use the dialog's context.
                val context = builder.context
                r.viewModel.logPageView( "login form")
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
            }
            else -> {
                val r = target as ProtocolSettingsFragment
                val preferenceKey = payload as String
                // The dialog and button index are never read, so every button wired to this
                // listener clears the same key.
                r.clearPreferenceSelection(preferenceKey)
            }
        }
    }
}
