package com.lorrovia.sdk.android;

import com.lorrovia.core.models.Channel;

import predicate.ObjectPredicate;

/**
 * Keeps the policy country the device is in (with the manager, for the obfuscation check), or the
 * builder's channel (with a properties builder).
 */
final class CountryObfuscationFilter implements ObjectPredicate {
    private final Object target;

    CountryObfuscationFilter(AtomManager atomManager) {
        target = atomManager;
    }

    CountryObfuscationFilter(VPNProperties.Builder builder) {
        target = builder;
    }

    @Override
    public boolean apply(Object obj) {
        if (target instanceof AtomManager) return ((AtomManager) target).matchesSourceCountryForObfuscation((Country) obj);
        return VPNProperties.Builder.isSameChannel((VPNProperties.Builder) target, (Channel) obj);
    }
}
