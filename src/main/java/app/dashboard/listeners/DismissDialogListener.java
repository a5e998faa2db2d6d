/*
 * Click listener that dismisses the AlertDialog it was given, whichever view was clicked, so one
 * instance can be attached to several views of that dialog.
 */
package app.dashboard.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

public final class DismissDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppCompatDialog appCompatDialog = this.dialog;
        appCompatDialog.dismiss();
    }

    public DismissDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
