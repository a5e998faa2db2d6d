/*
 * Singleton multi-choice listener that does nothing; the dialog still updates the checked array it
 * was given, so the OK handler reads selections from that array.
 */
package app.locations.ui;

import android.content.DialogInterface;

import com.gartedex.ui.locations.ui.LocationsFragment;

public final class NoOpMultiChoiceClickListener implements DialogInterface.OnMultiChoiceClickListener {
    public static final NoOpMultiChoiceClickListener INSTANCE = new NoOpMultiChoiceClickListener();

    @Override // android.content.DialogInterface.OnMultiChoiceClickListener
    public final void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
        int unsetIndex = LocationsFragment.UNSET_INDEX;
    }
}
