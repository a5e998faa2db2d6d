package app.locations.ui;

import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import app.databinding.LocationsBinding;

import com.gartedex.ui.locations.ui.LocationsFragment;

import runtime.Checks;

import views.ViewUtils;

/**
 * Shows or hides the progress bar from a Boolean LiveData value.
 */
public final class ProgressVisibilityObserver implements Observer {
    public final LocationsFragment fragment;

    public ProgressVisibilityObserver(LocationsFragment locationsFragment) {
        this.fragment = locationsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LocationsFragment locationsFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        int unsetIndex = LocationsFragment.UNSET_INDEX;
        Checks.checkParameter(locationsFragment, "this$0");
        LocationsBinding locationsBinding = (LocationsBinding) locationsFragment.binding;
        // Updates arriving after the view is destroyed find no binding and are ignored.
        if (locationsBinding != null) {
            ProgressBar progressBar = locationsBinding.progressBar;
            if (progressBar != null) {
                Checks.checkExpression(bool, "isVisible");
                ViewUtils.setVisible(progressBar, bool);
            }
        }
    }
}
