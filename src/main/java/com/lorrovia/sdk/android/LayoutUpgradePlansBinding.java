package com.lorrovia.sdk.android;

import com.lorrovia.sdk.android.data.model.speedtest.Server;

import predicate.ObjectPredicate;

/**
 * Keeps the inventory protocol the server is dialed with.
 */
final class LayoutUpgradePlansBinding implements ObjectPredicate {
    private final Server server;

    LayoutUpgradePlansBinding(Server server) {
        this.server = server;
    }

    @Override
    public boolean apply(Object obj) {
        return AtomManager.matchesInventoryProtocol(server, (InventoryProtocol) obj);
    }
}
