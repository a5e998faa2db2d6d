/*
 * An AnalyticsKit with no behaviour of its own, kept as one shared object. LoggerFactoryHolder
 * builds it when that class initialises, and lazyInstance hands it out through LoggerFactoryInit
 * on first read.
 */
package app.logging.dispatch;

import analytics.AnalyticsKit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LoggerFactory implements AnalyticsKit {
    public static final LoggerFactory INSTANCE = null;

    public static final Lazy<LoggerFactory> lazyInstance = LazyKt.lazy(LoggerFactoryInit.INSTANCE);

    public LoggerFactory() {
    }

    public LoggerFactory(DefaultConstructorMarker marker) {
    }

    public static final class LoggerFactoryHolder {
        public static final LoggerFactoryHolder INSTANCE = null;
        public static final LoggerFactory instance = new LoggerFactory(null);
    }
}
