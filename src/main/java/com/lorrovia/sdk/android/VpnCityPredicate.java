package com.lorrovia.sdk.android;

import com.lorrovia.core.models.Protocol;

import predicate.ObjectPredicate;

/**
 * kind 0 holds a Protocol and tests InventoryProtocolConfiguration elements. kind 1 holds an
 * AtomManager and tests this package's City elements, not com.lorrovia.core.models.City.
 */
public final class VpnCityPredicate implements ObjectPredicate {
    public final int kind;

    public final Object target;
    
    public VpnCityPredicate(Protocol protocol) {
        kind = 0;
        target = protocol;
    }

    @Override
    public final boolean apply(Object obj) {
        switch (this.kind) {
            case 0:
                return OfflineInventoryProvider.matchOvpnProtocolConfiguration(
                        (Protocol) this.target,
                        (InventoryProtocolConfiguration) obj);
        default:
        return ((AtomManager) this.target).matchesSourceCityForBaseSpeed((
                City) obj);
        }
    }

    public VpnCityPredicate(AtomManager atomManager) {
        kind = 1;
        target = atomManager;
    }
}
