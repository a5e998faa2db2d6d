/*
 * Tests InventoryProtocolConfiguration elements against a Protocol for kind 0, or InventoryCountry
 * elements against a country slug string for kind 1, delegating to AtomManager or
 * OfflineInventoryProvider.
 */
package com.lorrovia.sdk.android;

import com.lorrovia.core.models.Protocol;

import predicate.ObjectPredicate;

public final class ProtocolPredicate implements ObjectPredicate {
    public final int kind;

    public final Object target;
    
    public ProtocolPredicate(Protocol protocol) {
        kind = 0;
        target = protocol;
    }

    @Override
    public final boolean apply(Object obj) {
        switch (this.kind) {
            case 0:
                return AtomManager.matchesProtocolConfiguration(
                        (Protocol) this.target,
                        (InventoryProtocolConfiguration) obj);
            // Only kind 1, from the String constructor, reaches here, so target is the slug.
            default:
                return OfflineInventoryProvider.matchCountrySlug(
                        (String) this.target,
                        (InventoryCountry) obj);
        }
    }

    public ProtocolPredicate(String countrySlug) {
        kind = 1;
        target = countrySlug;
    }
}
