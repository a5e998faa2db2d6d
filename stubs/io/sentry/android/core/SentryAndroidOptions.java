package io.sentry.android.core;

import io.sentry.SentryOptions;

/**
 * Stand-in for Sentry's Android options (sentry-android-core is not on the build): the core options.
 */
public class SentryAndroidOptions extends SentryOptions {
}
