package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a root and its two rows for a non-data-binding layout. getRoot returns the outer layout.
 */
public final class TwoRowLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout firstRow;

    public final LinearLayout secondRow;

    public TwoRowLayoutBinding(LinearLayout rootView, LinearLayout firstRow, LinearLayout secondRow) {
        this.rootView = rootView;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
    }

    @Override public View getRoot() { return rootView; }

}
