package app.select;

import matcher.CountryProfileMatcher;

import internal.PrefsStore;
import internal.StringUtils;

import continuation.Continuation;

/**
 * Operations on a pending select: its state, its continuation, and resuming it.
 */
public interface SelectBuilder<R> {
    Object trySelect(StringUtils object);

    void handleException(CountryProfileMatcher countryProfileMatcher);

    boolean isCancelled();

    boolean isSelected();

    Continuation<R> getContinuation();

    void resumeWithException(Throwable throwable);

    Object tryResume(PrefsStore.Token token);
}
