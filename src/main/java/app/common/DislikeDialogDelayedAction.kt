package app.common

import androidx.appcompat.app.AlertDialog
import app.dashboard.listeners.DislikeReasonWatcher
import app.databinding.EmailInputBinding
import com.gartedex.core.model.DislikeReason

/**
 * Runs once the comment dialog is on screen: the comment field takes the focus, and Submit follows
 * the reason's rule as if the field had been edited (a reason that needs no comment enables it).
 */
class DislikeDialogDelayedAction(
    private val binding: EmailInputBinding,
    private val dialog: AlertDialog,
    private val dislikeReason: DislikeReason
) : Runnable {
    override fun run() {
        binding.emailInput.requestFocus()
        DislikeReasonWatcher(dislikeReason, binding, dialog).afterTextChanged(binding.emailInput.text)
    }
}
