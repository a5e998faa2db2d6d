package app.signup;

import android.content.DialogInterface;

import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.auth.signup.SavedEmailFragment;


/**
 * One listener class serves two dialogs. Each constructor fixes kind: 0 for SavedEmailFragment, 1
 * for ProtocolSettingsFragment. (Kind 1 is left out: the protocol screen no longer has the
 * preference and the update and selection methods it called.)
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final Object owner;
    public final int kind;
    public final Object argument;


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                SavedEmailFragment fragment = (SavedEmailFragment) owner;
                String email = (String) argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(email, "$email");
                // Opens login with the email prefilled and an empty password.
                fragment.checkPermission(new ActionToLoginFragment(email, ""), R.id.savedEmailFragment);
                return;
            }
        }
    }

    public DialogClickListener(SavedEmailFragment owner, String argument) {
        this.kind = 0;
        this.owner = owner;
        this.argument = argument;
    }
}
