/*
 * Click handler with two behaviors, chosen by constructor: show the dashboard on a HomeFragment,
 * or pop the fragment back stack of a BackStackFragment's activity.
 */
package app.dashboard.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.gartedex.ui.dashboard.ui.home.HomeFragment;

import app.screens.BackStackFragment;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * 0 for the HomeFragment constructor and 1 for the BackStackFragment constructor. Default
     * handles 1.
     */
    public final int variant;
    public final Object target;

    public NavigationClickListener(HomeFragment homeFragment) {
        this.variant = 0;
        this.target = homeFragment;
    }

    public NavigationClickListener(BackStackFragment backStackFragment) {
        this.variant = 1;
        this.target = backStackFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                HomeFragment homeFragment = (HomeFragment) this.target;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                homeFragment.showDashboard();
                return;
            default:
                BackStackFragment backStackFragment = (BackStackFragment) this.target;
                Intrinsics.checkNotNullParameter(backStackFragment, "this$0");
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                backStackFragment.requireActivity().getSupportFragmentManager().popBackStack();
                return;
        }
    }
}
