package com.lorrovia.sdk.android;

import com.google.firebase.installations.a_2;

/**
 * Kind 0 notifies a VPN state listener. Any other kind passes the flag to installations.b.
 */
public final class FlagRunnable implements Runnable {
    /** Selects which action run() performs. */
    public final int kind;
    public final Object receiver;
    public final boolean flag;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AtomManager.doNotifyDisconnectedListener((VPNStateListener) this.receiver, this.flag);
                return;
            default:
                {
                    a_2 installations = (a_2) this.receiver;
                    installations.b(this.flag);
                    return;
                }
        }
    }

    public FlagRunnable(VPNStateListener vpnStateListener, boolean flag) {
        kind = 0;
        this.receiver = vpnStateListener;
        this.flag = flag;
    }

    public FlagRunnable(a_2 installations, boolean flag) {
        kind = 1;
        this.receiver = installations;
        this.flag = flag;
    }
}
