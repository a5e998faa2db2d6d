/*
 * Holds an AtomManager and a collection callback so that fetchSmartConnect can be invoked later
 * through run().
 */
package com.lorrovia.sdk.android;

import com.lorrovia.sdk.android.data.callbacks.CollectionCallback;

public final class DeferredTask implements Runnable {
    /** Selects which action run() performs. */
    public final int kind;
    public final Object receiver;
    public final Object argument;

    @Override
    public final void run() {
        // The sole constructor fixes kind at 0, so run() always performs the smart-connect fetch.
        switch (kind) {
            case 0:
                ((AtomManager) receiver).fetchSmartConnect((CollectionCallback) argument);
                return;
        }
    }

    public DeferredTask(AtomManager atomManager, CollectionCallback collectionCallback) {
        kind = 0;
        this.receiver = atomManager;
        this.argument = collectionCallback;
    }
}
