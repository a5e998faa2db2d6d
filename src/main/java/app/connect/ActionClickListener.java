/*
 * One listener class covers two dialog actions. The constructor used fixes mode, and onClick
 * switches on mode to cast target back to the type that constructor stored.
 */
package app.connect;

import android.content.DialogInterface;

import app.di.base.ProtocolSettingsFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog click listener that either retries with a reason or clears a preference,
 * depending on which constructor created it.
 */
public final class ActionClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 means target is a retry callback; any other value means target is a
     * ProtocolSettingsFragment.
     */
    public final int mode;
    public final Object target;
    /**
     * The reason passed to the callback in mode 0, or the preference name given to
     * clearPreferenceSelection otherwise.
     */
    public final String argument;

    public ActionClickListener(final Function1 retryCallback, String reason) {
        this.mode = 0;
        this.target = retryCallback;
        this.argument = reason;
    }

    public ActionClickListener(final ProtocolSettingsFragment fragment, String preference) {
        this.mode = 1;
        this.target = fragment;
        this.argument = preference;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (mode) {
            case 0:
                Function1<String, ?> retryCallback=(Function1<String, ?>) target;
                String reason=argument;
                // These checks throw if the constructor received null, before the callback is
                // invoked.
                Intrinsics.checkNotNullParameter(retryCallback, "$retryCallback");
                Intrinsics.checkNotNullParameter(reason, "$reason");
                retryCallback.invoke(reason);
                break;
            // Every mode except 0 lands here, so this cast depends on the second constructor
            // having set target.
            default:
                ProtocolSettingsFragment fragment=(ProtocolSettingsFragment) target;
                String preference=argument;
                int i=ProtocolSettingsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(preference, "$preference");
                fragment.clearPreferenceSelection(preference);
                break;
        }
    }
}
