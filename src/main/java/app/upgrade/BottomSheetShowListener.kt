/*
 * Opens a bottom sheet dialog fully expanded as soon as it is shown, by finding the sheet's
 * container view and setting its behavior state.
 */
package app.upgrade

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.intercom.android.sdk.R

internal object BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        // Full Height Bottom Sheet
        val dialogInterface = dialog as BottomSheetDialog
        val dialog = dialogInterface.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (dialog != null) {
            val behavior = BottomSheetBehavior.from(dialog)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
