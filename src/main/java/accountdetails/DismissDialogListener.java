/*
 * Reached through the shared INSTANCE. A dialog button wired to it only gets the dialog's own
 * default closing behavior.
 */
package accountdetails;

import android.content.DialogInterface;

import com.gartedex.ui.accountdetails.AccountDetailsActivity;

/**
 * Shared stateless handler. A click changes nothing.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface di, int i) {
    }
}
