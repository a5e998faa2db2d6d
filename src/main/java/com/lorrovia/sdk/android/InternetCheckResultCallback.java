package com.lorrovia.sdk.android;

import com.lorrovia.sdk.android.common.Common;

/**
 * Hands the result of the after-connect internet check, with its attempt number, to the manager.
 */
final class InternetCheckResultCallback implements Common.ConnectivityInterface {
    private final int attempt;
    private final VPNStateListener listener;

    InternetCheckResultCallback(int attempt, VPNStateListener listener) {
        this.attempt = attempt;
        this.listener = listener;
    }

    @Override
    public void isBrowsing(boolean browsing) {
        AtomManager.handleInternetCheckResult(attempt, listener, browsing);
    }
}
