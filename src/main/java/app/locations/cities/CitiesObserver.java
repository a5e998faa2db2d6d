/*
 * Observes the cities list: each new list stops the swipe-refresh spinner, replaces the adapter's
 * items and redraws every row.
 */
package app.locations.cities;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.CitiesBinding;
import app.ui.locations.LocationListAdapter;

import com.gartedex.ui.locations.ui.cities.CitiesFragment;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CitiesObserver implements Observer {
    public final CitiesFragment fragment;

    public CitiesObserver(CitiesFragment citiesFragment) {
        this.fragment = citiesFragment;
    }

    @Override
    public final void onChanged(Object object) {
        CitiesFragment citiesFragment = this.fragment;
        // The emitted value must be an ArrayList, else the cast throws.
        ArrayList arrayList = (ArrayList) object;
        int i = CitiesFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(citiesFragment, "this$0");
        
        CitiesBinding binding = citiesFragment.getBinding2();
        // A null binding skips only the spinner step; the list still reaches the adapter.
        SwipeRefreshLayout root = (binding == null ? null : binding.swipeRefresh);
        if (root != null) {
            root.setRefreshing(false);
        }
        LocationListAdapter locationListAdapter = citiesFragment.adapter;
        if (locationListAdapter != null) {
            Intrinsics.checkNotNullExpressionValue(arrayList, "it");
            Intrinsics.checkNotNullParameter(arrayList, "list");
            locationListAdapter.setItems(arrayList);
            // Redraws all rows rather than animating per-item changes.
            locationListAdapter.notifyDataSetChanged();
            return;
        }
        // Reached only if the adapter was never assigned; this throws, so the next line never
        // runs.
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
}
