package app.indoor;

import android.content.Context;

import app.config.util.Logger2;

/**
 * The SDK's handler of uncaught exceptions: logs the crash, then hands it on to the handler that
 * was in place before the SDK's first one, so the process dies as it would have.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public final Context context;
    public final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Context context) {
        this.context = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Installing again (each worker run does) keeps the original next handler, not a chain.
        this.previous = current instanceof CrashHandler ? ((CrashHandler) current).previous : current;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            Logger2.logThrowableWithMessage(throwable, "CrashHandler: uncaught in " + thread.getName());
            Logger2.logException(new Exception(throwable));
        } finally {
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        }
    }
}
