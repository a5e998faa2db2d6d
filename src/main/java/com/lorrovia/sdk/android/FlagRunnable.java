/*
 * Holds a VPN state listener and a boolean, and when run, hands both to
 * AtomManager.notifyListenerDisconnected so the notice is delivered at that time.
 */
package com.lorrovia.sdk.android;

/**
 * Kind 0 notifies a VPN state listener.
 */
public final class FlagRunnable implements Runnable {
    /** Selects which action run() performs. */
    public final int kind;
    public final Object receiver;
    public final boolean flag;

    @Override
    public final void run() {
        // Kind is always 0, set by the only constructor.
        switch (kind) {
            case 0:
                AtomManager.notifyListenerDisconnected((VPNStateListener) this.receiver, this.flag);
                return;
        }
    }

    public FlagRunnable(VPNStateListener vpnStateListener, boolean flag) {
        kind = 0;
        this.receiver = vpnStateListener;
        this.flag = flag;
    }
}
