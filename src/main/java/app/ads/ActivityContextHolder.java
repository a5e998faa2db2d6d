/*
 * Hands out the Activity and Context stored in a lazily created OverlayState, and every read or
 * write of overlayState happens under lock.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

@Keep2
public final class ActivityContextHolder {
    public final Object lock = new Object();
    public OverlayState overlayState = null;
    public boolean ready = false;

    /**
     * Returns null until addListener has created the state, so callers must handle a missing
     * activity.
     */
    public final Activity getActivity() {
        synchronized (lock) {
            if (overlayState == null) {
                return null;
            }
            return overlayState.activity;
        }
    }

    public final Context getContext() {
        synchronized (lock) {
            if (overlayState == null) {
                return null;
            }
            return overlayState.context;
        }
    }

    public final void addListener(OverlayListener overlayListener) {
        synchronized (lock) {
            // With the overlay flag off, the listener is dropped and no state is created.
            if (!Settings2.getInstance().getValue(AdFlags.OVERLAY_ENABLED)) {
                return;
            }
            if (overlayState == null) {
                overlayState = new OverlayState();
            }
            // The listener list has its own lock, taken inside the holder lock; keep that order
            // elsewhere so the two locks cannot deadlock.
            synchronized (overlayState.lock) {
                overlayState.listeners.add(overlayListener);
            }
        }
    }
}
