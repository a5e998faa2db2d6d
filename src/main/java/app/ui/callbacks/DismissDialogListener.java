/*
 * Dialog button listener that closes the dialog whichever button was pressed; one shared,
 * stateless instance serves every caller.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
