/*
 * Implements ViewWindowHelperBase with platform calls: attachment is answered by
 * View.isAttachedToWindow, and new layout params fill the parent in both dimensions.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;

public class ViewWindowHelper extends ViewWindowHelperBase {
    @Override
    public final boolean isViewAttached(View view) {
        return view.isAttachedToWindow();
    }

    @Override
    public final ViewGroup.LayoutParams createLayoutParams() {
        return new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
