package app.dashboard.listeners

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.databinding.EmailInputBinding
import com.gartedex.core.model.DislikeReason

class DislikeDialogShowListener(
    private val binding: EmailInputBinding,
    private val dislikeReason: DislikeReason
) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface) {
        // The cast throws if the dialog is not an androidx AlertDialog.
        val dialog = dialogInterface as AlertDialog

        // Submit starts disabled; the watcher below gets the dialog, so it can change that.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false

        binding.emailInput.addTextChangedListener(
            DislikeReasonWatcher(dislikeReason, binding, dialog)
        )
    }
}
