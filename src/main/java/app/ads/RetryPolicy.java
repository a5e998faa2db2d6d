/*
 * Mutable holder of a count starting at zero and timeoutMillis defaulting to 2500.
 */
package app.ads;

public final class RetryPolicy {

  public int count;

  public int timeoutMillis = 2500;
}
