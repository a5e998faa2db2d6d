/*
 * Keeps one of its many constructor arguments: visible is taken from hasSurface, and the other
 * values are discarded.
 */
package app.ads;

import android.graphics.Rect;

public final class WindowState {
  public final boolean visible;

  public WindowState(long time, boolean visible, boolean focused, int resId, Rect contentInsets,
      Rect visibleInsets, Rect windowFrame, boolean isFocused, Rect zIndex, boolean keepScreenOn,
      Rect primaryMiscLongs, float scale, boolean hasSurface) {
    this.visible = hasSurface;
  }
}
