package com.lorrovia.sdk.android;

import io.sentry.core.IHub;
import io.sentry.core.SendCachedEventFireAndForgetIntegration;
import io.sentry.core.SentryOptions;

import predicate.ObjectPredicate;

/**
 * Stateless, so both shared instances act the same. apply keeps Country elements that support
 * smart dialing. create passes its hub and options straight to SentryOptions.d.
 */
public final class SmartDialingPredicate implements ObjectPredicate, SendCachedEventFireAndForgetIntegration.SendFireAndForgetFactory {
    public static final SmartDialingPredicate ONE_INSTANCE = new SmartDialingPredicate(1);

    public static final SmartDialingPredicate ZERO_INSTANCE = new SmartDialingPredicate(0);

    @Override
    public boolean apply(Object obj) {
        return ((com.lorrovia.core.models.Country) obj).isSmartDialingSupported();
    }

    @Override
    public SendCachedEventFireAndForgetIntegration.SendFireAndForget create(IHub iHub, SentryOptions sentryOptions) {
        return SentryOptions.d(iHub, sentryOptions);
    }

    public SmartDialingPredicate(int i) {}
}
