package com.lorrovia.sdk.android;

import predicate.ObjectPredicate;

/**
 * Keeps the city the properties name.
 */
final class CityProfileMatcher implements ObjectPredicate {
    private final VPNProperties properties;

    CityProfileMatcher(VPNProperties properties) {
        this.properties = properties;
    }

    @Override
    public boolean apply(Object obj) {
        return AtomManager.matchesCity(properties, (com.lorrovia.core.models.City) obj);
    }
}
