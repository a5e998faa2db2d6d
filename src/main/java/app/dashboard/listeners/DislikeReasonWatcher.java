/*
 * Watches the reason text field of a dislike dialog and, after each edit, enables or disables the
 * dialog's positive button depending on whether the chosen reason requires text.
 */
package app.dashboard.listeners;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.app.AlertDialog;

import com.gartedex.core.model.DislikeReason;

import app.databinding.EmailInputBinding;
import kotlin.text.StringsKt;

public final class DislikeReasonWatcher implements TextWatcher {

    public final DislikeReason reason;

    public final EmailInputBinding binding;
    /**
     * Must be an AlertDialog that is already shown, because afterTextChanged casts it and looks up
     * its positive button (-1 is DialogInterface.BUTTON_POSITIVE).
     */
    public final DialogInterface dialog;

    public DislikeReasonWatcher(DislikeReason dislikeReason, EmailInputBinding emailInputBinding, DialogInterface dialogInterface) {
        this.reason = dislikeReason;
        this.binding = emailInputBinding;
        this.dialog = dialogInterface;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        boolean enabled = false;
        // the positive button stays disabled while a required reason is blank
        if (this.reason.isReasonRequired) {
            Editable text = this.binding.emailInput.getText();
            // A null text also enables the button. For a required reason, "  " leaves the button
            // disabled, while "slow" enables it.
            if (text == null || !StringsKt.isBlank(text)) {
                enabled = true;
            }
        } else {
            enabled = true;
        }
        ((AlertDialog) this.dialog).getButton(-1).setEnabled(enabled);
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
