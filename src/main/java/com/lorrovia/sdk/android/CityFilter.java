/*
 * Wraps one of three reference objects as a predicate whose apply() compares that reference with
 * each candidate, using the constructor-set kind to pick the matching static helper.
 */
package com.lorrovia.sdk.android;

import predicate.ObjectPredicate;

public final class CityFilter implements ObjectPredicate {
    /** Selects which check apply() performs. */
    public final int kind;
    public final Object value;

    public CityFilter(com.lorrovia.core.models.City city) {
        kind = 1;
        this.value = city;
    }

    public CityFilter(LocationResponse locationResponse) {
        kind = 0;
        this.value = locationResponse;
    }

    public CityFilter(VPNProperties properties) {
        kind = 2;
        this.value = properties;
    }

    @Override
    public final boolean apply(Object obj) {
        // value and obj are cast to the types that belong to the kind, so a candidate of another
        // type fails with ClassCastException; kind 2, from the VPNProperties constructor, reaches
        // the default branch.
        switch (kind) {
            case 0:
                return LocationResponseCallback.matchesResponseCity((LocationResponse) value, (com.lorrovia.core.models.City) obj);
            case 1:
                return OfflineInventoryProvider.matchCityById((com.lorrovia.core.models.City) value, (InventoryCity) obj);
            default:
                return AtomManager.matchesCity((VPNProperties) value, (com.lorrovia.core.models.City) obj);
        }
    }
}
