/*
 * Runnable with two modes set by the constructor. Type 0 hands a new TimeoutException to the
 * wrapped result's c method. Any other type copies a ValueHolder's pending value into its current
 * value.
 */
package app.ads;

import java.util.concurrent.TimeoutException;

import app.state.ValueHolder;

/** Helper Tasks for delayed operations. */
public final class DelayedTask implements Runnable {
  public final Object target;
  public final int type;

  public DelayedTask(com.google.android.gms.internal.ads.c1_2 result) {
    this.type = 0;
    this.target = result;
  }

  public DelayedTask(ValueHolder valueHolder) {
    this.type = 1;
    this.target = valueHolder;
  }

  @Override
  public final void run() {
    switch (this.type) {
      case 0:
        ((com.google.android.gms.internal.ads.c1_2) this.target).c(new TimeoutException());
      return;
      default:
        ValueHolder valueHolder = (ValueHolder) this.target;
        valueHolder.current = valueHolder.pending;
    }
  }

}
