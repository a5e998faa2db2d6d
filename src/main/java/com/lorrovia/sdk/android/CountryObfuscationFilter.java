package com.lorrovia.sdk.android;

import predicate.ObjectPredicate;

/**
 * Keeps the policy country the device is in, for the obfuscation check.
 */
final class CountryObfuscationFilter implements ObjectPredicate {
    private final AtomManager atomManager;

    CountryObfuscationFilter(AtomManager atomManager) {
        this.atomManager = atomManager;
    }

    @Override
    public boolean apply(Object obj) {
        return atomManager.matchesSourceCountryForObfuscation((Country) obj);
    }
}
