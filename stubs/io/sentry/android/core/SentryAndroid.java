package io.sentry.android.core;

import android.content.Context;

import io.sentry.ILogger;
import io.sentry.Sentry;

/**
 * Stand-in for Sentry's Android initialiser step that ResultDispatcher.configure runs: the options
 * get the logger, then the app's own configuration.
 */
public final class SentryAndroid {
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void a(Context context, ILogger logger, Sentry.OptionsConfiguration configuration, SentryAndroidOptions options) {
        options.setLogger(logger);
        configuration.configure(options);
    }
}
