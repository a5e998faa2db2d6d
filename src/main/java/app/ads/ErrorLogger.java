/*
 * Contract for reporting a throwable with context text, optionally with a rate.
 */
package app.ads;

public interface ErrorLogger {
  void logError(Throwable throwable, String context);

  void logErrorWithRate(Throwable throwable, String context, float rate);
}
