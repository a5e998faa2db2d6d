/*
 * Dialog button listener whose branch is chosen by an integer code fixed when it is constructed.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.gartedex.ui.auth.signup.verification.VerifyFragment;

import app.di.base.ProtocolSettingsFragment;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Shared instances with no mutable state: code 0 takes the VerifyFragment branch and code 1
     * takes the default branch.
     */
    public static final DialogClickListener VERIFY_DIALOG = new DialogClickListener(0);
    public static final DialogClickListener OTHER_DIALOG = new DialogClickListener(1);

    // The click only reads a static of the owning screen; nothing else happens
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any code other than 0, not only 1, takes the default branch.
        switch (code) {
            case 0: {
                final int i = VerifyFragment.NONE;
                return;
            }

            default: {
                final int index = ProtocolSettingsFragment.DEFAULT_INDEX;
                return;
            }
        }
    }

    public final int code;

    public DialogClickListener(int code) {
        this.code = code;
    }
}
