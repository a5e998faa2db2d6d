/*
 * Dialog click listener shared by two screens, where kind, fixed by the constructor used, picks
 * the action. Kind 0 checks the automatic protocol preference on a ProtocolSettingsFragment, and
 * kind 1 broadcasts an upgrade action locally and dismisses a PlansBottomSheetFragment. The which
 * argument is ignored, so every button this listener is attached to triggers the same action.
 */
package app.di.base;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.preference.TwoStatePreference;

import app.upgrade.PlansBottomSheetFragment;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 means the settings fragment and 1 means the plans sheet; owner is cast by this value, so
     * the two must stay in step.
     */
    public final int kind;
    public final Object owner;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int currentKind = this.kind;
        if (currentKind == 0) {
            ProtocolSettingsFragment protocolSettingsFragment = (ProtocolSettingsFragment)this.owner;
            int unused = ProtocolSettingsFragment.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(protocolSettingsFragment, "this$0");
            TwoStatePreference twoStatePreference = protocolSettingsFragment.getAutomaticProtocolPreference();
            // A missing preference is skipped rather than failing.
            if (twoStatePreference != null) {
                twoStatePreference.setChecked(true);
            }
        } else if (currentKind == 1) {
            PlansBottomSheetFragment plansBottomSheetFragment = (PlansBottomSheetFragment)this.owner;
            int unused2 = PlansBottomSheetFragment.DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(plansBottomSheetFragment, "this$0");
            // Announce the successful upgrade locally, then close the sheet.
            LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(plansBottomSheetFragment.requireContext());
            Intent intent = new Intent();
            intent.setAction("action_upgrade_succcess");
            broadcaster.sendBroadcast(intent);
            // dismissAllowingStateLoss still closes the sheet after its state has been saved.
            plansBottomSheetFragment.dismissAllowingStateLoss();
        }
    }

    public PreferenceClickListener(ProtocolSettingsFragment protocolSettingsFragment) {
        this.kind = 0;
        this.owner = protocolSettingsFragment;
    }

    public PreferenceClickListener(PlansBottomSheetFragment plansBottomSheetFragment) {
        this.kind = 1;
        this.owner = plansBottomSheetFragment;
    }
}
