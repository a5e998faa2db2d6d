/*
 * A stateless dialog button listener, shared through one instance, whose onClick performs no
 * action of its own.
 */
package app.auth.token;

import android.content.DialogInterface;

public final class LoginDismissListener implements DialogInterface.OnClickListener {
    public static final LoginDismissListener INSTANCE = new LoginDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Nothing beyond the dialog's own dismiss.
    }
}
