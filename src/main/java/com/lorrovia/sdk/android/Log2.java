package com.lorrovia.sdk.android;

import com.lorrovia.sdk.android.data.callbacks.CollectionCallback;

/**
 * Fetches the countries again, for a retry once the repository is injected.
 */
final class Log2 implements Runnable {
    private final AtomManager atomManager;
    private final CollectionCallback callback;

    Log2(AtomManager atomManager, CollectionCallback callback) {
        this.atomManager = atomManager;
        this.callback = callback;
    }

    @Override
    public void run() {
        atomManager.fetchRemoteCountries(callback);
    }
}
