package com.lorrovia.sdk.android;

import predicate.ObjectPredicate;

/**
 * Stateless, so both shared instances act the same. apply keeps Country elements that support
 * smart dialing.
 */
public final class SmartDialingPredicate implements ObjectPredicate {
    public static final SmartDialingPredicate ONE_INSTANCE = new SmartDialingPredicate(1);

    public static final SmartDialingPredicate ZERO_INSTANCE = new SmartDialingPredicate(0);

    @Override
    public boolean apply(Object obj) {
        return ((com.lorrovia.core.models.Country) obj).isSmartDialingSupported();
    }

    public SmartDialingPredicate(int i) {}
}
