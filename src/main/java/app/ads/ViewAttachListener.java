/*
 * Each time the view is attached to a window, passes it with the stored tracker and the constant
 * 10 to layoutHelper.N; detaching does nothing.
 */
package app.ads;

import android.view.View;

import com.google.android.gms.internal.ads.l1_2;

public final class ViewAttachListener implements View.OnAttachStateChangeListener {
    public final l1_2 layoutHelper;
    public final ViewTracker2 tracker;

    public ViewAttachListener(l1_2 layoutHelper, ViewTracker2 tracker) {
        this.layoutHelper = layoutHelper;
        this.tracker = tracker;
    }

    @Override
    public final void onViewAttachedToWindow(final View view) {
        this.layoutHelper.N(view, tracker, 10);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
