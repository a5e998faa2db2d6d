/*
 * Zero-argument Kotlin function used as the initializer for LoggerFactory.lazyInstance. invoke
 * returns the holder's static LoggerFactory, so the holder class initialises on the first call.
 */
package app.logging.dispatch;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoggerFactoryInit extends Lambda implements Function0 {
    public static final LoggerFactoryInit INSTANCE = new LoggerFactoryInit();

    public LoggerFactoryInit() {
        super(0);
    }

    @Override
    public Object invoke() {
        LoggerFactory.LoggerFactoryHolder holder = LoggerFactory.LoggerFactoryHolder.INSTANCE;
        return LoggerFactory.LoggerFactoryHolder.instance;
    }
}
