package com.lorrovia.sdk.android;

import predicate.ObjectPredicate;

/**
 * Stateless, so both instances behave alike. apply keeps Country elements with smart dialing
 * support.
 */
public final class SmartDialingGatePredicate implements ObjectPredicate {
    public static final SmartDialingGatePredicate ONE_INSTANCE = new SmartDialingGatePredicate(1);

    public static final SmartDialingGatePredicate ZERO_INSTANCE = new SmartDialingGatePredicate(0);

    @Override
    public boolean apply(Object obj) {
        return ((com.lorrovia.core.models.Country) obj).isSmartDialingSupported();
    }

    public SmartDialingGatePredicate(int i) {}
}
