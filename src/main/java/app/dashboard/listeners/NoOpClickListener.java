/*
 * Dialog button listener that does nothing, shared as one INSTANCE. Clicking it only lets the
 * dialog close on its own.
 */
package app.dashboard.listeners;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
