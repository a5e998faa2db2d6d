package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of locations_fragment, looked up by the locations screen's BindingInflater. The root also
 * serves as the content container.
 */
public final class LocationsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageButton btnRetry;
    public final ConstraintLayout contentContainer;
    public final TextView loadingError;
    public final ProgressBar progressBar;
    public final RecyclerView sectionedRecyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    public LocationsBinding(ConstraintLayout rootView, ImageButton btnRetry, ConstraintLayout contentContainer,
                            TextView loadingError, ProgressBar progressBar, RecyclerView sectionedRecyclerView,
                            SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
        this.contentContainer = contentContainer;
        this.loadingError = loadingError;
        this.progressBar = progressBar;
        this.sectionedRecyclerView = sectionedRecyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
