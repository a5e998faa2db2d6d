package com.lorrovia.sdk.android;

import io.sentry.core.SentryClient;
import io.sentry.core.transport.ITransportGate;

import predicate.ObjectPredicate;

/**
 * Stateless, so both instances behave alike. apply keeps Country elements with smart dialing
 * support. isConnected, the Sentry transport gate check, returns SentryClient.a() directly.
 */
public final class SmartDialingGatePredicate implements ObjectPredicate, ITransportGate {
    public static final SmartDialingGatePredicate ONE_INSTANCE = new SmartDialingGatePredicate(1);

    public static final SmartDialingGatePredicate ZERO_INSTANCE = new SmartDialingGatePredicate(0);

    @Override
    public boolean apply(Object obj) {
        return ((com.lorrovia.core.models.Country) obj).isSmartDialingSupported();
    }

    @Override
    public boolean isConnected() {
        return SentryClient.a();
    }

    public SmartDialingGatePredicate(int i) {}
}
