/*
 * View binding over a ConstraintLayout root that holds a content layout and a progress bar; the
 * constructor just stores the three views, and getRoot returns the outer layout it was given as
 * rootView.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ProgressLayoutBinding implements ViewBinding {
    public final ConstraintLayout contentLayout;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootLayout;

    public ProgressLayoutBinding(ConstraintLayout rootView, ConstraintLayout constraintLayout, ProgressBar progressBar) {
        this.rootLayout = rootView;
        this.contentLayout = constraintLayout;
        this.progressBar = progressBar;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
