/*
 * Keeps an AlertDialog's positive button enabled only while a text view holds non-blank text.
 * After each edit it rereads the whole text of the watched view, not the Editable it is given, and
 * sets the button to match.
 */
package app.dashboard.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import kotlin.text.StringsKt;

public final class ButtonEnablingWatcher implements TextWatcher {
    public final AlertDialog dialog;
    public final TextView textView;

    public ButtonEnablingWatcher(TextView textView, AlertDialog dialog) {
        this.textView = textView;
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean enabled;
        CharSequence text = this.textView.getText();
        // Null text counts as non-blank and enables the button, while whitespace-only text such as
        // three spaces disables it.
        if ((text == null ? false : StringsKt.isBlank(text))) {
            enabled = false;
        } else {
            enabled = true;
        }
        // -1 is the dialog's positive button
        this.dialog.getButton(-1).setEnabled(enabled);
    }
}
