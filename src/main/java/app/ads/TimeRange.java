/*
 * Mutable start and end values, both -1 until assigned.
 */
package app.ads;

@Keep2
public final class TimeRange {
  public long startMillis = -1L;
  public long endMillis = -1L;
}
