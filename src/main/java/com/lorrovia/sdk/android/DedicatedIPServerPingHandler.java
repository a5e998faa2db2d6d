package com.lorrovia.sdk.android;

import com.lorrovia.sdk.android.common.Common;
import com.lorrovia.sdk.android.data.callbacks.Callback;
import com.lorrovia.sdk.android.data.model.ping.DedicatedIPServerPing;

/**
 * Pings the dedicated server once the internet check has answered.
 */
final class DedicatedIPServerPingHandler implements Common.ConnectivityInterface {
    private final AtomManager atomManager;
    private final Callback<DedicatedIPServerPing> callback;
    private final DedicatedIPServerPing server;

    DedicatedIPServerPingHandler(AtomManager atomManager, Callback<DedicatedIPServerPing> callback, DedicatedIPServerPing server) {
        this.atomManager = atomManager;
        this.callback = callback;
        this.server = server;
    }

    @Override
    public void isBrowsing(boolean browsing) {
        atomManager.pingDedicatedServer(callback, server, browsing);
    }
}
