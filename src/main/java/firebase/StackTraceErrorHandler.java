package firebase;

import analytics.ErrorHandler;

public final class StackTraceErrorHandler implements ErrorHandler {

  @Override
  public void handle(Exception cause) {
    // Only prints the stack trace; the exception is neither rethrown nor recorded elsewhere.
    cause.printStackTrace();
  }

}
