package com.lorrovia.sdk.android;

/**
 * Checks, some time after connecting, that the internet can be reached through the tunnel, and
 * tells the listener when it can't; attempt numbers the check.
 */
final class DelayedConnectedNotifier implements Runnable {
    private final int attempt;
    private final VPNStateListener listener;

    DelayedConnectedNotifier(int attempt, VPNStateListener listener) {
        this.attempt = attempt;
        this.listener = listener;
    }

    @Override
    public void run() {
        AtomManager.checkInternetAfterConnect(attempt, listener);
    }
}
