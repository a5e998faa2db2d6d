/*
 * Scroll listener that hands its tracker and weak view reference to
 * ViewPositionTracker.updatePosition on every scroll change, always with true.
 */
package app.ads;

import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/** Forwards scroll changes to the tracker together with a weakly held reference. */
public final class WeakScrollListener implements ViewTreeObserver.OnScrollChangedListener {
  /**
   * Held weakly, so this listener does not by itself keep the referenced object reachable.
   */
  public final WeakReference viewReference;
  public final ViewPositionTracker tracker;

  public WeakScrollListener(ViewPositionTracker viewPositionTracker, WeakReference weakReference) {
    this.tracker = viewPositionTracker;
    this.viewReference = weakReference;
  }

  @Override
  public final void onScrollChanged() {
    ViewPositionTracker.updatePosition(this.tracker, this.viewReference, true);
  }

}
