/*
 * Stateless click listener shared through instance; onClick only reads
 * ConnectionFragment.DEFAULT_INDEX into a local and changes nothing.
 */
package app.connect;

import android.content.DialogInterface;

public final class ResetClickListener implements DialogInterface.OnClickListener {
    public static final ResetClickListener instance = new ResetClickListener();

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        int i = ConnectionFragment.DEFAULT_INDEX;
    }
}
