/*
 * LiveData observer that shows or hides the locations progress bar from each Boolean value it
 * receives.
 */
package app.locations.ui;

import android.widget.ProgressBar;

import androidx.core.view.ViewKt;
import androidx.lifecycle.Observer;

import app.databinding.LocationsBinding;

import com.gartedex.ui.locations.ui.LocationsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressVisibilityObserver implements Observer {
    public final LocationsFragment fragment;

    public ProgressVisibilityObserver(LocationsFragment locationsFragment) {
        this.fragment = locationsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LocationsFragment locationsFragment = this.fragment;
        Boolean isVisible = (Boolean) obj;
        int unsetIndex = LocationsFragment.UNSET_INDEX;
        Intrinsics.checkNotNullParameter(locationsFragment, "this$0");
        LocationsBinding locationsBinding = (LocationsBinding) locationsFragment.binding;
        // Values that arrive while the binding or progress bar is null, such as after the view is
        // destroyed, are dropped.
        if (locationsBinding != null) {
            ProgressBar progressBar = locationsBinding.progressBar;
            if (progressBar != null) {
                // A null value fails this check with an exception instead of being treated as
                // hidden.
                Intrinsics.checkNotNullExpressionValue(isVisible, "isVisible");
                // setVisible uses VISIBLE for true and GONE for false, so a hidden bar takes no
                // layout space.
                ViewKt.setVisible(progressBar, isVisible);
            }
        }
    }
}
