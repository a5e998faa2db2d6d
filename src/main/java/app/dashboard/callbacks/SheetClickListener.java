package app.dashboard.callbacks;

import android.os.SystemClock;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.dashboard.DashboardActivity;
import com.gartedex.ui.dashboard.ui.home.HomeFragment;

import app.databinding.ActivityDashboardBinding;
import helpers.FragmentHelpers;
import kotlin.jvm.internal.Intrinsics;
import support.ui.QuickHelpFragment;

/**
 * Click handler with two behaviours picked by constructor: on the dashboard it opens the quick
 * help screen over the drawer layout, debounced to one accepted click per second, and on the home
 * screen it toggles the bottom sheet between collapsed and expanded. The clicked view is ignored.
 */
public final class SheetClickListener implements View.OnClickListener {
    // 0: open quick help from the dashboard, 1: toggle the home bottom sheet
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        boolean collapsed = false;
        switch (this.kind) {
            case 0:
                DashboardActivity dashboardActivity = (DashboardActivity) this.target;
                Intrinsics.checkNotNullParameter(dashboardActivity, "this$0");
                // Debounce clicks that come within one second
                if (SystemClock.elapsedRealtime() - dashboardActivity.lastTimestamp > 1000) {
                    // Example: with lastTimestamp 5000, a click at 5800 gives 800 and is ignored,
                    // while one at 6200 gives 1200 and is taken. Only accepted clicks move
                    // lastTimestamp, so ignored clicks never extend the wait.
                    dashboardActivity.lastTimestamp = SystemClock.elapsedRealtime();
                    ActivityDashboardBinding activityDashboardBinding = dashboardActivity.binding;
                    if (activityDashboardBinding != null) {
                        // Lock mode 1 is DrawerLayout.LOCK_MODE_LOCKED_CLOSED, so the drawer
                        // cannot be swiped open while quick help is shown.
                        activityDashboardBinding.drawerLayout.setDrawerLockMode(1);
                        FragmentHelpers.replaceFragment(dashboardActivity, R.id.drawer_layout, new QuickHelpFragment(), false);
                        return;
                    }
                    // Reached only when binding was never set; the timestamp has already been
                    // updated by then.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            default:
                HomeFragment homeFragment = (HomeFragment) this.target;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                BottomSheetBehavior bottomSheetBehavior = homeFragment.bottomSheetBehavior;
                // 4 is BottomSheetBehavior.STATE_COLLAPSED and 3 is STATE_EXPANDED. A state of 4 sends
                // 3, and anything else sends 4. With no behavior the click does nothing.
                if ((bottomSheetBehavior != null && bottomSheetBehavior.getState() == 4) == true) {
                    collapsed = true;
                }
                if (collapsed) {
                    if (bottomSheetBehavior != null) {
                        bottomSheetBehavior.setState(3);
                        return;
                    }
                    return;
                } else if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.setState(4);
                    return;
                } else {
                    return;
                }
        }
    }

    public SheetClickListener(DashboardActivity target) {
        this.kind = 0;
        this.target = target;
    }

    public SheetClickListener(HomeFragment target) {
        this.kind = 1;
        this.target = target;
    }
}
