package com.lorrovia.sdk.android;

import com.lorrovia.sdk.android.data.callbacks.CollectionCallback;

/**
 * Fetches the protocols again, for a retry once the repository is injected.
 */
final class ErrorFormatter implements Runnable {
    private final AtomManager atomManager;
    private final CollectionCallback callback;

    ErrorFormatter(AtomManager atomManager, CollectionCallback callback) {
        this.atomManager = atomManager;
        this.callback = callback;
    }

    @Override
    public void run() {
        atomManager.fetchProtocols(callback);
    }
}
