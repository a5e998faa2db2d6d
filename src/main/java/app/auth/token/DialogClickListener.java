/*
 * Routes a dialog button press to one of three actions, chosen by the constructor that built the
 * listener. These are opening forgot-password on the login screen, switching on the speed test
 * preference in general settings, or running a caller's negative-button callback.
 */
package app.auth.token;

import android.content.DialogInterface;

import androidx.preference.TwoStatePreference;

import com.gartedex.ui.auth.login.LoginFragment;
import settings.general.GeneralSettingsFragment;

/**
 * The constructor fixes type, and type picks the action. Which button was pressed (which) is never
 * read.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 means LoginFragment, 1 means GeneralSettingsFragment and 2 means a Function0. The fragment
     * field holds the matching object, and onClick casts it back by type.
     */
    public final int type;
    public final Object fragment;

    public DialogClickListener(LoginFragment fragment) {
        this.type = 0;
        this.fragment = fragment;
    }

    public DialogClickListener(GeneralSettingsFragment fragment) {
        this.type = 1;
        this.fragment = fragment;
    }

    public DialogClickListener(kotlin.jvm.functions.Function0 actionNegativeBtn) {
        this.type = 2;
        this.fragment = actionNegativeBtn;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (type) {
            case 0:
                LoginFragment fragment = (LoginFragment) this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.openForgotPassword();
                break;
            case 1:
                GeneralSettingsFragment generalSettingsFragment = (GeneralSettingsFragment) this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(generalSettingsFragment, "this$0");
                // When the preference field is null, the press does nothing.
                TwoStatePreference twoStatePreference = generalSettingsFragment.speedTestPref;
                if (twoStatePreference != null) {
                    twoStatePreference.setChecked(true);
                    break;
                }
                break;
            // Only this branch dismisses the dialog itself, and it does so after the callback has
            // run.
            default:
                kotlin.jvm.functions.Function0 actionNegativeBtn = (kotlin.jvm.functions.Function0) this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(actionNegativeBtn, "$actionNegativeBtn");
                actionNegativeBtn.invoke();
                dialogInterface.dismiss();
        }
    }
}
