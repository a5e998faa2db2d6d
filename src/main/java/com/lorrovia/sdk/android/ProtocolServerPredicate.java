/*
 * Packs three matchers behind one ObjectPredicate. Two of them take a Protocol target and one
 * takes a speed-test Server target, and apply() casts target and item according to kind.
 */
package com.lorrovia.sdk.android;

import predicate.ObjectPredicate;

import com.lorrovia.core.models.Protocol;
import com.lorrovia.sdk.android.data.model.speedtest.Server;

public final class ProtocolServerPredicate implements ObjectPredicate {
    public final Object target;

    // Selects which check apply() performs.
    public final int kind;

    @Override
    public final boolean apply(Object item) {
        switch (kind) {
            case 0:
                return OfflineInventoryProvider.matchChannelVersionProtocolMap((Protocol) target, (InventoryProtocolMap) item);
            case 1:
                return VPNProperties.isSameCityProtocol((Protocol) target, (Protocol) item);
            default:
                return AtomManager.matchesServerProtocol((Server) target, (Protocol) item);
        }
    }

    /**
     * Here the caller supplies kind. Kind 0 filters InventoryProtocolMap items and kind 1 compares
     * Protocol items by city, while any other value selects the Server branch.
     */
    public ProtocolServerPredicate(Protocol protocol, int kind) {
        this.kind = kind;
        target = protocol;
    }
    public ProtocolServerPredicate(Server server) {
        kind = 2;
        target = server;
    }
}
