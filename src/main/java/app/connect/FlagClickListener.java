/*
 * Dialog click listener whose only action is to read a DEFAULT_INDEX static into a local. It reads
 * the one on ConnectionFragment in mode 0 and the one on GeneralSettingsFragment otherwise. It
 * changes no state.
 */
package app.connect;

import android.content.DialogInterface;

import settings.general.GeneralSettingsFragment;

public final class FlagClickListener implements DialogInterface.OnClickListener {
    /**
     * Shared instances, one per mode. The listener keeps no per-click state, so one object can be
     * attached to many dialogs.
     */
    public static final FlagClickListener zeroInstance=new FlagClickListener(0);
    public static final FlagClickListener oneInstance=new FlagClickListener(1);

    public final int mode;

    public FlagClickListener(int mode){
        this.mode=mode;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (mode){
            case 0:
                int i=ConnectionFragment.DEFAULT_INDEX;
                break;
            default:
                int u=GeneralSettingsFragment.DEFAULT_INDEX;
                break;
        }
    }
}
