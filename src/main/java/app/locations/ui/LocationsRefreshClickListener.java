/*
 * Handles the locations refresh click: posts a FragmentRunnable for the fragment onto the content
 * container, then, unless the view model's protocol is Proxy, asks the view model to ping
 * locations again.
 */
package app.locations.ui;

import android.view.View;
import android.view.ViewGroup;

import app.databinding.LocationsBinding;

import com.gartedex.ui.locations.ui.LocationsFragment;

import runnables.FragmentRunnable;
import kotlin.jvm.internal.Intrinsics;

public final class LocationsRefreshClickListener implements View.OnClickListener {
    public final LocationsFragment fragment;

    public LocationsRefreshClickListener(LocationsFragment locationsFragment) {
        this.fragment = locationsFragment;
    }

    @Override
    public final void onClick(View view) {
        LocationsFragment locationsFragment = this.fragment;
        int unsetIndex = LocationsFragment.UNSET_INDEX;
        Intrinsics.checkNotNullParameter(locationsFragment, "this$0");
        LocationsBinding locationsBinding = (LocationsBinding) locationsFragment.binding;
        // The binding is null when the view is gone; then nothing is posted, but pinging below
        // still runs.
        if (locationsBinding != null) {
            ViewGroup viewGroup = locationsBinding.contentContainer;
            if (viewGroup != null) {
                // post runs the runnable later on the UI thread, after this click handler returns.
                viewGroup.post(new FragmentRunnable(locationsFragment));
            }
        }
        // Only the exact string Proxy skips pinging; any other protocol, including null, triggers
        // it.
        if (!Intrinsics.areEqual(locationsFragment.getViewModel().getProtocol(), "Proxy")) {
            locationsFragment.getViewModel().fetchPingLocations();
        }
    }
}
