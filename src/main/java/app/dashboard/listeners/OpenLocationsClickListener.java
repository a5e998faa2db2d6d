/*
 * Dialog button listener that opens the locations screen from the home fragment it was built with.
 */
package app.dashboard.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

import com.gartedex.ui.dashboard.ui.home.HomeFragment;
import com.gartedex.ui.locations.LocationsActivity;

public final class OpenLocationsClickListener implements DialogInterface.OnClickListener {
    public final HomeFragment fragment;

    public OpenLocationsClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        HomeFragment homeFragment = this.fragment;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        // Goes through the fragment's openActivity helper, so the launch behaves the same as other
        // screen opens from home.
        homeFragment.openActivity(LocationsActivity.class);
    }
}
