/*
 * Dialog cancel listener that clears the selection of one named preference on a
 * ProtocolSettingsFragment when the dialog is cancelled.
 */
package app.di.base;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceCancelListener implements DialogInterface.OnCancelListener {
    public final ProtocolSettingsFragment fragment;
    public final String preference;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        ProtocolSettingsFragment protocolSettingsFragment = this.fragment;
        String preference = this.preference;
        int unused = ProtocolSettingsFragment.DEFAULT_INDEX;
        // Both captured values are null-checked, and a null one throws before
        // clearPreferenceSelection is reached.
        Intrinsics.checkNotNullParameter(protocolSettingsFragment, "this$0");
        Intrinsics.checkNotNullParameter(preference, "$preference");
        // The key given to the constructor is passed on unchanged, so each listener serves exactly
        // one preference.
        protocolSettingsFragment.clearPreferenceSelection(preference);
    }

    public PreferenceCancelListener(ProtocolSettingsFragment fragment, String preference) {
        this.fragment = fragment;
        this.preference = preference;
    }
}
