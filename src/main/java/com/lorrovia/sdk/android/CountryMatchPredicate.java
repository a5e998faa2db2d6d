package com.lorrovia.sdk.android;

import predicate.ObjectPredicate;

/**
 * Keeps the inventory country the properties name.
 */
final class CountryMatchPredicate implements ObjectPredicate {
    private final VPNProperties properties;

    CountryMatchPredicate(VPNProperties properties) {
        this.properties = properties;
    }

    @Override
    public boolean apply(Object obj) {
        return AtomManager.matchesInventoryCountry(properties, (InventoryCountry) obj);
    }
}
