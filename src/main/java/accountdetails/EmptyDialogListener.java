/*
 * A no-op dialog click listener with one shared INSTANCE. ButtonClickListener uses it as the
 * logout dialog's cancel action.
 */
package accountdetails;

import android.content.DialogInterface;

public final class EmptyDialogListener implements DialogInterface.OnClickListener {
    public static final EmptyDialogListener INSTANCE = new EmptyDialogListener();

    @Override
    public final void onClick(DialogInterface di, int i) {
    }
}
