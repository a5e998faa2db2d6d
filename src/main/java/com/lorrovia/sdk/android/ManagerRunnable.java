package com.lorrovia.sdk.android;

import android.content.Context;

/**
 * Kind 0 reconnects through AtomManager with a Context. Any other kind unpacks the event and calls
 * the manager.
 */
public final class ManagerRunnable implements Runnable {
    /** Selects which action run() performs. */
    public final int kind;
    public final Object receiver;
    public final Object argument;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AtomManager.doReconnectWithContext((AtomManager) receiver, (Context) argument);
                return;
            default:
                {
                    bd.f_2 manager = (bd.f_2) receiver;
                    bd.b_2 event = (bd.b_2) argument;
                    // The event is unpacked into its two fields for the call.
                    manager.e(event.a, event.b);
                    return;
                }
        }
    }

    public ManagerRunnable(bd.f_2 manager, bd.b_2 event) {
        kind = 1;
        receiver = manager;
        argument = event;
    }

    public ManagerRunnable(AtomManager atomManager, Context context) {
        kind = 0;
        receiver = atomManager;
        argument = context;
    }
}
