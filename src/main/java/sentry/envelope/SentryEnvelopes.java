/*
 * Stores an envelope in the given Sentry envelope cache, passing null as the second argument.
 */
package sentry.envelope;

import io.sentry.SentryEnvelope;
import io.sentry.cache.IEnvelopeCache;

public final class SentryEnvelopes {

    public static void storeEnvelope(IEnvelopeCache cache, SentryEnvelope envelope) {
        cache.store(envelope, null);
    }
}
