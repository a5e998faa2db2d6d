/*
 * Enables a dialog's positive button only while the watched text view holds non-blank text, and
 * re-checks after every edit.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import kotlin.text.StringsKt;

public final class DialogInputWatcher implements TextWatcher {
    public final TextView textView;
    public final DialogInterface dialog;

    @Override
    public void afterTextChanged(Editable editable) {
        CharSequence text = this.textView.getText();
        // For example, "  " is blank, so hasText stays false and the button is disabled, while "
        // a" enables it.
        boolean hasText = false;
        // Null text counts as blank, so the button stays disabled.
        if (!(text != null ? StringsKt.isBlank(text) : false)) {
            hasText = true;
        }
        ((AlertDialog) this.dialog).getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(hasText);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public DialogInputWatcher(TextView textView, DialogInterface dialog) {
        this.textView = textView;
        this.dialog = dialog;
    }
}
