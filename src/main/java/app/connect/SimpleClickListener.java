/*
 * Dialog click listener whose only action is to read a DEFAULT_INDEX static into a local. It reads
 * the one on ConnectionFragment in mode 0 and the one on GeneralSettingsFragment in any other
 * mode. It changes no state.
 */
package app.connect;

import android.content.DialogInterface;

import settings.general.GeneralSettingsFragment;

public final class SimpleClickListener implements DialogInterface.OnClickListener {
    /**
     * Shared instances, one per mode. The listener holds nothing beyond mode, so one object can be
     * attached to many dialogs.
     */
    public static final SimpleClickListener zeroInstance=new SimpleClickListener(0);
    public static final SimpleClickListener oneInstance=new SimpleClickListener(1);

    public final int mode;

    public SimpleClickListener(int mode){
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
