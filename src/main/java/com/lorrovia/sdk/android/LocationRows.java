package com.lorrovia.sdk.android;

import com.lorrovia.sdk.android.data.callbacks.CollectionCallback;

/**
 * Fetches the smart-dialing countries again, for a retry once the repository is injected.
 */
final class LocationRows implements Runnable {
    private final AtomManager atomManager;
    private final CollectionCallback callback;

    LocationRows(AtomManager atomManager, CollectionCallback callback) {
        this.atomManager = atomManager;
        this.callback = callback;
    }

    @Override
    public void run() {
        atomManager.fetchCountriesForSmartDialing(callback);
    }
}
