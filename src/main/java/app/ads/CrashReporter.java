/*
 * Uncaught-exception handler that reports the throwable to a CrashHandler and then passes it to
 * the previously installed handler, if there is one.
 */
package app.ads;

import com.google.android.gms.internal.ads.n0_2;

public final class CrashReporter implements Thread.UncaughtExceptionHandler {

  public final CrashHandler crashHandler;
  public final Thread.UncaughtExceptionHandler defaultHandler;

  public CrashReporter(CrashHandler crashHandler, Thread.UncaughtExceptionHandler defaultHandler) {
    this.crashHandler = crashHandler;
    this.defaultHandler = defaultHandler;
  }

  @Override
  public final void uncaughtException(Thread thread, Throwable t) {
    try {
      this.crashHandler.reportException(t);
    } catch (Throwable reportFailure) {
      n0_2.b(6);
    } finally {
      if (this.defaultHandler != null) {
        this.defaultHandler.uncaughtException(thread, t);
      }
    }
  }
}
