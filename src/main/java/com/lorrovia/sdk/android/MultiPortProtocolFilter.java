package com.lorrovia.sdk.android;

import predicate.ObjectPredicate;

/**
 * Keeps the multi-port inventory protocols among those the properties dial (and marks multi-port
 * as enabled when there is one).
 */
final class MultiPortProtocolFilter implements ObjectPredicate {
    private final AtomManager atomManager;
    private final VPNProperties properties;

    MultiPortProtocolFilter(AtomManager atomManager, VPNProperties properties) {
        this.atomManager = atomManager;
        this.properties = properties;
    }

    @Override
    public boolean apply(Object obj) {
        return atomManager.isMultiPortProtocol(properties, (InventoryProtocol) obj);
    }
}
