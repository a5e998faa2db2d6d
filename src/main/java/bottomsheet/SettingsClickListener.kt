/*
 * Handles two kinds of click through one listener, chosen by the constructor. Kind 0 records a
 * checkout event for the bottom sheet's renew link and closes the sheet. Any other kind shows the
 * privacy-policy page from the about screen. In the bottom-sheet case, the screen the sheet was
 * opened from is mapped to a short event name. That name, the gateway name and the result of
 * openMemberAreaUrl then go to trackCheckout.
 */
package bottomsheet

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View

import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.qr.QRCodeActivity

import app.background.ShareLinkHelper

import app.upgrade.AboutFragment

/**
 * kind is 0 for the bottom sheet and 1 for the about fragment. onClick treats every non-zero kind
 * as the about case.
 */
class SettingsClickListener private constructor(
    @JvmField val kind: Int,
    @JvmField val target: Any
) : View.OnClickListener {

    constructor(fragment: BottomSheetFragment) : this(0, fragment)

    constructor(fragment: AboutFragment) : this(1, fragment)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (target as BottomSheetFragment).run {
                    // Example: a screenFrom of "Account details" gives "profile", and any unlisted
                    // screen gives an empty event name.
                    val eventName: String = when (screenFrom) {
                        "Dashboard" -> "dashboard"
                        "Account details" -> "profile"
                        "ConnectionFragmentScreen" -> "connect"
                        "TroubleShootFragmentScreen" -> "troubleshoot"
                        else -> ""
                    }
                    // With no user or no gateway, the gateway name is empty.
                    val gatewayName = bottomSheetViewModel.getUser()?.paymentGateway ?: ""
                   // The member-area URL for "renew" is built before trackCheckout runs,
                   // because arguments are evaluated first.
                   bottomSheetViewModel.trackCheckout(eventName, gatewayName, this.openMemberAreaUrl("renew", screenFrom))
                    // Closes the sheet even if its host has already saved state.
                    dismissAllowingStateLoss()
                }
            }
            else -> {
                (target as AboutFragment).run {

                    // With no attached activity, nothing happens.
                    activity?.let {
                        val uiModeManager: UiModeManager =
                            it.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                        // On a TV the link is shown as a QR code instead of being opened.
                        if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                            // The privacy-policy URL goes raw under "data" and, converted by
                            // ShareLinkHelper, under "barCodeUrl".
                            val barCodeUrl = it.getString(R.string.url_app_link, "privacy-policy.php")
                            val bundle = Bundle().apply {
                                putString("data", it.getString(R.string.url_app_link, "privacy-policy.php"))
                                putString(
                                    "barCodeUrl", ShareLinkHelper.getBarCodeUrl(
                                        it,
                                        barCodeUrl
                                    )
                                )
                            }
                            Intent(it, QRCodeActivity::class.java)
                                .apply {
                                    putExtras(bundle)
                                    it.startActivity(this)
                                }
                        } else {
                            // On non-TV devices the privacy-policy URL is opened directly.
                            openUrl(getString(R.string.url_app_link, "privacy-policy.php"))
                        }
                    }

                }
            }
        }
    }
}
