/*
 * Wraps one of three context objects as an ObjectPredicate. It records in kind which constructor
 * ran, so apply can cast target back and hand it, with the element, to the matching check.
 */
package com.lorrovia.sdk.android;

import com.lorrovia.core.models.Protocol;

import predicate.ObjectPredicate;

/**
 * kind 0 takes InventoryProtocolMap elements. kind 1 takes this package's City type, while kind 2
 * takes com.lorrovia.core.models.City, so the two City kinds are not interchangeable.
 */
public final class BuilderCityPredicate implements ObjectPredicate {
    /**
     * Fixed by the constructor: 0 for Protocol, 1 for AtomManager and 2 for VPNProperties.Builder.
     * It picks both the cast of target and the element type apply expects.
     */
    public final int kind;

    public final Object target;
    
    public BuilderCityPredicate(Protocol protocol) {
        kind = 0;
        target = protocol;
    }

    @Override
    public final boolean apply(Object obj) {
        switch (this.kind) {
            case 0:
                return OfflineInventoryProvider.matchChannelIkevProtocolMap(
                        (Protocol) this.target,
                        (InventoryProtocolMap) obj);
            case 1:
                return ((AtomManager) this.target).matchesSourceCityForObfuscation(
                        (City) obj);
        // Reached only for kind 2, so target is the Builder passed to the third constructor.
        default:
        return VPNProperties.Builder.isSameCity(
                (VPNProperties.Builder) this.target,
                (
                com.lorrovia.core.models.City) obj);
        }
    }

    public BuilderCityPredicate(AtomManager atomManager) {
        kind = 1;
        target = atomManager;
    }

    public BuilderCityPredicate(VPNProperties.Builder builder) {
        kind = 2;
        target = builder;
    }
}
