/*
 * Click listener for two unrelated views, chosen by kind: 0 re-sorts the locations list and 1
 * forwards a device row click. The sort case runs only when the host LocationsActivity has sorting
 * enabled, and sets a new Sort, built from the repository's current sort mode and pinged
 * inventory, on the view model's sort source. The device case passes its OtherDevice to the
 * adapter's onItemClick callback.
 */
package app.locations.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import api.response.OtherDevice;
import com.gartedex.core.data.inventory.LocationRepository;
import com.gartedex.core.data.inventory.Sort;
import com.gartedex.ui.locations.LocationsActivity;
import com.gartedex.ui.locations.ui.LocationsFragment;
import com.gartedex.ui.locations.ui.LocationsViewModel;
import devices.OtherDeviceAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class LocationClickListener implements View.OnClickListener {
    /**
     * 0 comes from the activity and fragment constructor, 1 from the adapter constructor; onClick
     * casts target and data by it.
     */
    public final int kind;
    public final Object target;
    public final Object data;

    public LocationClickListener(OtherDeviceAdapter otherDeviceAdapter, OtherDevice otherDevice) {
        this.kind = 1;
        this.target = otherDeviceAdapter;
        this.data = otherDevice;
    }

    public LocationClickListener(FragmentActivity fragmentActivity, LocationsFragment locationsFragment) {
        this.kind = 0;
        this.target = fragmentActivity;
        this.data = locationsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                FragmentActivity activity = (FragmentActivity) this.target;
                LocationsFragment locationsFragment = (LocationsFragment) this.data;
                int unsetIndex = LocationsFragment.UNSET_INDEX;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(locationsFragment, "this$0");
                // The activity is cast to LocationsActivity, so this case needs that host; with
                // sorting disabled the click is ignored.
                if (((LocationsActivity) activity).getSortEnabled()) {
                    LocationsViewModel viewModel = locationsFragment.getViewModel();
                    LocationRepository locationRepository = viewModel.getLocationRepository();
                    // A new Sort object is set on every click, even when mode and pinged inventory
                    // are unchanged.
                    viewModel.getSortSource().setValue(new Sort(locationRepository.getSortMode(), locationRepository.getInventoryPinged()));
                }
                return;
            }
            default: {
                OtherDeviceAdapter otherDeviceAdapter = (OtherDeviceAdapter) this.target;
                OtherDevice otherDevice = (OtherDevice) this.data;
                Intrinsics.checkNotNullParameter(otherDeviceAdapter, "this$0");
                Intrinsics.checkNotNullParameter(otherDevice, "$device");
                // The adapter's callback decides what a device click does; nothing here changes
                // state.
                otherDeviceAdapter.onItemClick.invoke(otherDevice);
                return;
            }
        }
    }
}
