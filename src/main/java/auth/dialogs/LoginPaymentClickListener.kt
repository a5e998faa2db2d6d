/*
 * Dialog click listener shared by the login and in-app purchase screens. For the login fragment it
 * records a logout and restarts authorization through BaseActivity. For a purchase fragment it
 * closes the purchase dialog and drops the fragment's stored builder. It then opens live chat, as
 * the Intercom messenger or as a QR code screen on a television, and tracks a route to live chat
 * from the payment screen.
 */
package auth.dialogs

import android.app.UiModeManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import app.ui.base.BaseActivity
import app.background.ShareLinkHelper
import app.lifecycle.InAppPurchaseBaseFragment
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.faLogin.FALoginFragment
import com.gartedex.ui.qr.QRCodeActivity
import io.intercom.android.sdk.Intercom

/**
 * Kind 0 must always hold a FALoginFragment and kind 1 an InAppPurchaseBaseFragment, matching the
 * casts in onClick.
 */
class LoginPaymentClickListener private constructor(val kind: Int, val target: Any) : DialogInterface.OnClickListener {
    constructor(fragment: FALoginFragment) : this(0, fragment)
    constructor(fragment: InAppPurchaseBaseFragment<*>) : this(1, fragment)

    override fun onClick(dialog: DialogInterface, whichButton: Int) {
        when (kind) {
            0 -> {
                val r = target as FALoginFragment
                // This branch leaves the dialog alone. The host activity must be a BaseActivity,
                // or the cast throws.
                r.viewModel.analytics.trackUserLogout( "login form", "fa migration succeed")
                (r.requireActivity() as BaseActivity).startAuthorization()
            }
            else -> {
                val r = target as InAppPurchaseBaseFragment<*>
                // The dialog is cancelled and purchaseDialogBuilder is set to null before live
                // chat opens, so the fragment no longer holds the builder of a dialog that has
                // gone.
                dialog.cancel()
                r.purchaseDialogBuilder = null
                val context = r.requireContext()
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
                // This is tracked after either live chat branch, on television or not.
                r.inAppPurchaseViewModel.analytics.trackRouteLiveChat("Payment")
            }
        }
    }
}
