package com.lorrovia.sdk.android;

import com.lorrovia.sdk.android.data.callbacks.CollectionCallback;

/**
 * Fetches the countries again, for a retry once the repository is injected.
 */
final class CountriesRetryTask implements Runnable {
    private final AtomManager atomManager;
    private final CollectionCallback callback;

    CountriesRetryTask(AtomManager atomManager, CollectionCallback callback) {
        this.atomManager = atomManager;
        this.callback = callback;
    }

    @Override
    public void run() {
        atomManager.fetchRemoteCountries(callback);
    }
}
