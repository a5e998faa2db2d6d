/*
 * Keeps a layout listener and a scroll listener registered only while the tracked view is both
 * visible and in a focused window. resume and show each set one flag and attach only if the other
 * flag is already set, while pause and hide clear theirs and detach. The attached flag stops
 * repeated calls from registering the listeners twice.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import app.task.AdsRuntime;

@Keep2
public final class GlobalLayoutTracker {
    public Activity activity;
    /**
     * Set by attachListeners and cleared only by a detachListeners call that has an activity.
     */
    public boolean attached;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public ViewTreeObserver.OnScrollChangedListener scrollListener;
    public final View view;
    public boolean visible;
    public boolean windowFocused;

    public GlobalLayoutTracker(Activity activity, View view, ViewTreeObserver.OnGlobalLayoutListener layoutListener, ViewTreeObserver.OnScrollChangedListener scrollListener) {
        this.activity = activity;
        this.view = view;
        this.layoutListener = layoutListener;
        this.scrollListener = scrollListener;
    }

    /**
     * Walks from the activity to its window and then the decor view, returning null if any link is
     * missing, so callers must null-check the observer.
     */
    public static ViewTreeObserver getViewTreeObserver(Activity activity) {
        if (activity == null) {
            return null;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return null;
        }
        View decorView = window.getDecorView();
        if (decorView == null) {
            return null;
        }
        return decorView.getViewTreeObserver();
    }

    /**
     * Example: show() then resume() attaches on resume, and resume() then show() attaches on show;
     * pause() or hide() alone is enough to detach.
     */
    public final void resume() {
        this.windowFocused = true;
        if (this.visible) {
            attachListeners();
        }
    }

    public final void pause() {
        this.windowFocused = false;
        detachListeners();
    }

    public final void show() {
        this.visible = true;
        if (this.windowFocused) {
            attachListeners();
        }
    }

    public final void hide() {
        this.visible = false;
        detachListeners();
    }

    /**
     * Each listener is added to the activity's decor observer when one is available and also to
     * the tracked view through ViewListeners, and a null listener is skipped; attached is set even
     * when the activity is null.
     */
    public final void attachListeners() {
        if (!this.attached) {
            if (this.layoutListener != null) {
                ViewTreeObserver viewTreeObserver;
                if (this.activity != null) {
                    viewTreeObserver = getViewTreeObserver(this.activity);
                    if (viewTreeObserver != null) {
                        viewTreeObserver.addOnGlobalLayoutListener(this.layoutListener);
                    }
                }
                AdsRuntime.getLayoutHelper();
                ViewListeners.addGlobalLayoutListener(this.view, this.layoutListener);
            }
            if (this.scrollListener != null) {
                ViewTreeObserver viewTreeObserver2;
                if (this.activity != null) {
                    viewTreeObserver2 = getViewTreeObserver(this.activity);
                    if (viewTreeObserver2 != null) {
                        viewTreeObserver2.addOnScrollChangedListener(this.scrollListener);
                    }
                }
                AdsRuntime.getLayoutHelper();
                ViewListeners.addScrollListener(this.view, this.scrollListener);
            }
            this.attached = true;
        }
    }

    /**
     * Does nothing without an activity or when not attached. The layout listener is removed
     * through the layout helper, and the scroll listener directly on the decor observer.
     */
    public final void detachListeners() {
        if (this.activity != null && this.attached) {
            if (this.layoutListener != null) {
                ViewTreeObserver viewTreeObserver = getViewTreeObserver(this.activity);
                if (viewTreeObserver != null) {
                    AdsRuntime.getLayoutHelper().removeGlobalLayoutListener(viewTreeObserver, this.layoutListener);
                }
            }
            if (this.scrollListener != null) {
                ViewTreeObserver viewTreeObserver2 = getViewTreeObserver(this.activity);
                if (viewTreeObserver2 != null) {
                    viewTreeObserver2.removeOnScrollChangedListener(this.scrollListener);
                }
            }
            this.attached = false;
        }
    }
}
