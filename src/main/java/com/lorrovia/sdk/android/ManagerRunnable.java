/*
 * Stores an AtomManager and a Context so that reconnectWithPsk can be invoked later from run().
 */
package com.lorrovia.sdk.android;

import android.content.Context;

/**
 * Kind 0 reconnects through AtomManager with a Context.
 */
public final class ManagerRunnable implements Runnable {
    /** Selects which action run() performs. */
    public final int kind;
    public final Object receiver;
    public final Object argument;

    @Override
    public final void run() {
        // Kind is always 0, set by the only constructor, so run() always reconnects.
        switch (kind) {
            case 0:
                ((AtomManager) receiver).reconnectWithPsk((Context) argument);
                return;
        }
    }

    public ManagerRunnable(AtomManager atomManager, Context context) {
        kind = 0;
        receiver = atomManager;
        argument = context;
    }
}
