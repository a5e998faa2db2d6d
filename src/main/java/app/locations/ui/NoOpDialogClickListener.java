/*
 * Singleton dialog button listener that does nothing, so a button given it, such as the filter
 * dialog's cancel, just closes the dialog through the platform's default dismissal.
 */
package app.locations.ui;

import android.content.DialogInterface;

import com.gartedex.ui.locations.ui.LocationsFragment;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int unsetIndex = LocationsFragment.UNSET_INDEX;
    }
}
