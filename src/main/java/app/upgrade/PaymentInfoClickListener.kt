/*
 * Handles the payment-info dialog button by closing the plans sheet and asking the host activity
 * to open the update-payment-info member page.
 */
package app.upgrade

import android.content.DialogInterface
import app.ui.base.BaseActivity

internal class PaymentInfoClickListener(private val fragment: PlansBottomSheetFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.dismissAllowingStateLoss()
        val referredSource = fragment.screenFrom
        // A null or non-BaseActivity host makes the cast throw, and that exception is only
        // printed.
        try {
            (fragment.activity as BaseActivity).buildMemberAreaUrl(
                "update-payment-info",
                referredSource
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
