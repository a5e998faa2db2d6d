package com.lorrovia.sdk.android;

import predicate.ObjectPredicate;

/**
 * Keeps the policy country the device is in, for its base speed.
 */
final class LayoutNavbarUpgradePlanBinding implements ObjectPredicate {
    private final AtomManager atomManager;

    LayoutNavbarUpgradePlanBinding(AtomManager atomManager) {
        this.atomManager = atomManager;
    }

    @Override
    public boolean apply(Object obj) {
        return atomManager.matchesSourceCountryForBaseSpeed((Country) obj);
    }
}
