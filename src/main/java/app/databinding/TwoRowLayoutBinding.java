package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a root and its first row for a non-data-binding layout. getRoot returns the outer layout.
 */
public final class TwoRowLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout firstRow;

    public TwoRowLayoutBinding(LinearLayout rootView, LinearLayout firstRow) {
        this.rootView = rootView;
        this.firstRow = firstRow;
    }

    @Override public View getRoot() { return rootView; }

}
