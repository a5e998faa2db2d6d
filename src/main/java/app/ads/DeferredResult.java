/*
 * Subclass of c1_2 whose constructor takes a DeferredConfig but keeps nothing from it.
 */
package app.ads;

public final class DeferredResult<T> extends com.google.android.gms.internal.ads.c1_2<T> {

  public DeferredResult(DeferredConfig config) {
  }
}
