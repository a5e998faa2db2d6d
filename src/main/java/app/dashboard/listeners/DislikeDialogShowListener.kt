/*
 * Sets up a dislike-reason comment dialog as it appears. The submit button starts disabled, and a
 * DislikeReasonWatcher on the email input gets the reason, binding and dialog so it can react to
 * typing. A DislikeDialogDelayedAction is posted to the main looper to run 400 ms later.
 */
package app.dashboard.listeners

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.common.DislikeDialogDelayedAction
import app.databinding.EmailInputBinding
import com.gartedex.core.model.DislikeReason

class DislikeDialogShowListener(
    private val binding: EmailInputBinding,
    private val dislikeReason: DislikeReason
) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface) {
        // Throws ClassCastException if this listener is attached to a dialog that is not an
        // androidx AlertDialog.
        val dialog = dialogInterface as AlertDialog

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false

        binding.emailInput.addTextChangedListener(
            DislikeReasonWatcher(dislikeReason, binding, dialog)
        )

        Handler(Looper.getMainLooper()).postDelayed(
            DislikeDialogDelayedAction(binding, dialog, dislikeReason),
            400
        )
    }
}
