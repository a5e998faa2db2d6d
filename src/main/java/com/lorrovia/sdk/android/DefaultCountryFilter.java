package com.lorrovia.sdk.android;

import predicate.ObjectPredicate;

/**
 * Keeps the default country: the reseller's (with the manager) or the builder's own (with a
 * properties builder).
 */
final class DefaultCountryFilter implements ObjectPredicate {
    private final Object target;

    DefaultCountryFilter(AtomManager atomManager) {
        target = atomManager;
    }

    DefaultCountryFilter(VPNProperties.Builder builder) {
        target = builder;
    }

    @Override
    public boolean apply(Object obj) {
        com.lorrovia.core.models.Country country = (com.lorrovia.core.models.Country) obj;
        if (target instanceof AtomManager) return ((AtomManager) target).isDefaultCountry(country);
        return VPNProperties.Builder.isSameCountry((VPNProperties.Builder) target, country);
    }
}
