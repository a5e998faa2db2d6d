package runnables;

import app.databinding.LocationsBinding;

import com.gartedex.ui.locations.ui.LocationsFragment;

/**
 * Shows the locations list's refresh spinner while a ping runs; the sections that come back stop
 * it.
 */
public final class FragmentRunnable implements Runnable {
    public final LocationsFragment fragment;

    public FragmentRunnable(LocationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        LocationsBinding binding = (LocationsBinding) fragment.binding;
        if (binding != null) {
            binding.swipeRefreshLayout.setRefreshing(true);
        }
    }
}
