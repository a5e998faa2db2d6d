package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View holder for a layout without data binding. It keeps the root and first row, and getRoot
 * returns the root.
 */
public final class TwoRowLayoutAltBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout firstRow;

    public TwoRowLayoutAltBinding(LinearLayout rootView, LinearLayout firstRow) {
        this.rootView = rootView;
        this.firstRow = firstRow;
    }

    @Override public View getRoot() { return rootView; }

}
