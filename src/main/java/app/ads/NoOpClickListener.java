/*
 * A dialog click listener that ignores every click; INSTANCE is one shared object that callers can
 * reuse.
 */
package app.ads;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {

    public static final DialogInterface.OnClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }

}
