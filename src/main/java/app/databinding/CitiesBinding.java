package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of cities_fragment, looked up by CitiesFragmentInflater. The root also serves as the
 * content container.
 */
public final class CitiesBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout contentContainer;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    public CitiesBinding(ConstraintLayout rootView, ConstraintLayout contentContainer, ProgressBar progressBar,
                         RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
