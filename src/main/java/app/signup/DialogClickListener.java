package app.signup;

import android.content.Context;
import android.content.DialogInterface;

import androidx.preference.Preference;

import app.di.base.ProtocolSettingsFragment;

import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.auth.signup.SavedEmailFragment;


/**
 * One listener class serves two dialogs. Each constructor fixes kind: 0 for SavedEmailFragment, 1
 * for ProtocolSettingsFragment.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final Object owner;
    public final int kind;
    public final Object argument;


    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // Any kind other than 0 takes the default branch and casts owner to
        // ProtocolSettingsFragment.
        switch (kind) {
            case 0: {
                SavedEmailFragment fragment = (SavedEmailFragment) owner;
                String email = (String) argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(email, "$email");
                // Opens login with the email prefilled and an empty password.
                fragment.navigate(new ActionToLoginFragment(email, ""), R.id.savedEmailFragment);
                return;
            }
            default: {
                ProtocolSettingsFragment fragment = (ProtocolSettingsFragment) owner;
                Context context = (Context) argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$context");
                Preference preference = fragment.protocolPreference;
                // protocolPreference may be null. updatePreference is still called with it.
                if (preference != null) {
                    preference.O(true);
                }
                fragment.updatePreference(false, fragment.protocolPreference, context);
                fragment.updateSelection(false);
                // Runs last, after the preference and selection are reset, forcing "UDP".
                fragment.selectProtocol("UDP");
                return;
            }
        }
    }

    public DialogClickListener(SavedEmailFragment owner, String argument) {
        this.kind = 0;
        this.owner = owner;
        this.argument = argument;
    }

    public DialogClickListener(ProtocolSettingsFragment owner, Context argument) {
        this.kind = 1;
        this.owner = owner;
        this.argument = argument;
    }
}
