/*
 * Predicate that matches inventory OpenVPN configurations against a version string, or matches
 * protocols against a speed-test server.
 */
package com.lorrovia.sdk.android;

import predicate.ObjectPredicate;

import com.lorrovia.core.models.Protocol;
import com.lorrovia.sdk.android.data.model.speedtest.Server;

public final class ServerProtocolFilter implements ObjectPredicate {
    /** Selects which check apply() performs. */
    public final int kind;
    public final Object value;

    public ServerProtocolFilter(Server server) {
        kind = 1;
        this.value = server;
    }

    public ServerProtocolFilter(String version) {
        kind = 0;
        this.value = version;
    }

    @Override
    public final boolean apply(Object obj) {
        // The Server constructor sets kind 1, so its checks take the default branch with Protocol
        // candidates.
        switch (kind) {
            case 0:
                return OfflineInventoryProvider.matchOvpnConfigurationVersion((String) value, (InventoryOvpnConfiguration) obj);
            default:
                return AtomManager.matchesServerProtocolIgnoreCase((Server) value, (Protocol) obj);
        }
    }
}
