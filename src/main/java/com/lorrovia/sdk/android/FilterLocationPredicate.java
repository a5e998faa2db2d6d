/*
 * Dispatches on kind to test each element against the stored target. A FilterLocation or
 * VPNProperties target is tested against Country elements, and a Protocol target against
 * InventoryProtocolMap elements.
 */
package com.lorrovia.sdk.android;

import com.lorrovia.core.models.FilterLocation;
import com.lorrovia.core.models.Protocol;

import predicate.ObjectPredicate;

public final class FilterLocationPredicate implements ObjectPredicate {
    public final int kind;

    public final Object target;
    
    public FilterLocationPredicate(FilterLocation filterLocation) {
        kind = 0;
        target = filterLocation;
    }

    @Override
    public final boolean apply(Object country) {
        switch (this.kind) {
            case 0:
                return RecommendedLocationCallback.matchesFilterCountry(
                        (FilterLocation) this.target,
                        (com.lorrovia.core.models.Country) country);
            case 1:
                return OfflineInventoryProvider.matchCityDialProtocolMap(
                        (Protocol) this.target,
                        (InventoryProtocolMap) country);
            // Reached for kind 2, from the VPNProperties constructor, which delegates to
            // AtomManager.matchesCityCountry with the element cast to Country.
            default:
                return AtomManager.matchesCityCountry(
                        (VPNProperties) this.target,
                        (com.lorrovia.core.models.Country) country);
        }
    }

    public FilterLocationPredicate(Protocol protocol) {
        kind = 1;
        target = protocol;
    }

    public FilterLocationPredicate(VPNProperties properties) {
        kind = 2;
        target = properties;
    }
}
