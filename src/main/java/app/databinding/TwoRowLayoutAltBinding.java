package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View holder for a layout without data binding. It keeps the root and its two rows, and getRoot
 * returns the root.
 */
public final class TwoRowLayoutAltBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout firstRow;

    public final LinearLayout secondRow;

    public TwoRowLayoutAltBinding(LinearLayout rootView, LinearLayout firstRow, LinearLayout secondRow) {
        this.rootView = rootView;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
    }

    @Override public View getRoot() { return rootView; }

}
