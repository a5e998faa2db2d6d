package app.ads;

import android.view.View;
import android.view.ViewTreeObserver;

/** Adds layout and scroll listeners to the tree of a view. */
public final class ViewListeners {
    private ViewListeners() {
    }

    public static void addGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        ViewTreeObserver observer = view.getViewTreeObserver();
        if (observer != null) {
            observer.addOnGlobalLayoutListener(listener);
        }
    }

    public static void addScrollListener(View view, ViewTreeObserver.OnScrollChangedListener listener) {
        ViewTreeObserver observer = view.getViewTreeObserver();
        if (observer != null) {
            observer.addOnScrollChangedListener(listener);
        }
    }
}
