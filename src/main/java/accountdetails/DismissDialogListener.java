package accountdetails;

import android.content.DialogInterface;

import com.gartedex.ui.accountdetails.AccountDetailsActivity;

/**
 * Shared stateless handler. A click only reads AccountDetailsActivity.REQUEST_CODE and changes
 * nothing.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface di, int i) {
        int requestCode = AccountDetailsActivity.REQUEST_CODE;
    }
}
