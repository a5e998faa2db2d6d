package app.auth.token;

import android.content.DialogInterface;

/**
 * Both shared instances do nothing on click. Kind only tells them apart, and any kind other than 0
 * takes the search branch.
 */
public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener LOGIN = new NoOpDialogListener(0);
    public static final NoOpDialogListener SEARCH = new NoOpDialogListener(1);
    public final int kind;

    public NoOpDialogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                // Login dialog: nothing beyond the dialog's own dismiss.
                return;
            default:
                // Search dialog: nothing beyond the dialog's own dismiss.
                return;
        }
    }
}
