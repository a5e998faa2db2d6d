/*
 * Handles errors by printing the exception's stack trace to standard error.
 */
package firebase;

import analytics.ErrorListener;

public final class StackTraceErrorHandler implements ErrorListener {

  @Override
  public void onError(Exception cause) {
    cause.printStackTrace();
  }

}
