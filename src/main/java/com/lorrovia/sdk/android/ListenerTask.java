/*
 * Holds an AtomManager and a collection callback so that fetchChannels can be invoked later
 * through run().
 */
package com.lorrovia.sdk.android;

import com.lorrovia.sdk.android.data.callbacks.CollectionCallback;

public final class ListenerTask implements Runnable {
    /** Selects which action run() performs. */
    public final int kind;
    public final Object receiver;
    public final Object argument;

    @Override
    public final void run() {
        // The sole constructor sets kind 0, so run() always performs the channel fetch.
        switch (kind) {
            case 0:
                ((AtomManager) receiver).fetchChannels((CollectionCallback) argument);
                return;
        }
    }

    public ListenerTask(AtomManager atomManager, CollectionCallback collectionCallback) {
        kind = 0;
        receiver = atomManager;
        argument = collectionCallback;
    }
}
