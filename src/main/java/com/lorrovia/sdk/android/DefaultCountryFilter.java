package com.lorrovia.sdk.android;

import predicate.ObjectPredicate;

/**
 * Keeps the reseller's default country.
 */
final class DefaultCountryFilter implements ObjectPredicate {
    private final AtomManager atomManager;

    DefaultCountryFilter(AtomManager atomManager) {
        this.atomManager = atomManager;
    }

    @Override
    public boolean apply(Object obj) {
        return atomManager.isDefaultCountry((com.lorrovia.core.models.Country) obj);
    }
}
