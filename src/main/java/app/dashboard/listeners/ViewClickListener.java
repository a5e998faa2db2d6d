/*
 * View click handler with two behaviors, chosen by constructor. On the home screen it disconnects.
 * On the locations screen it hides the error text and retry button, tracks a reload click and
 * fetches the locations again.
 */
package app.dashboard.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gartedex.ui.dashboard.ui.home.HomeFragment;
import com.gartedex.ui.locations.ui.LocationsFragment;

import app.databinding.LocationsBinding;
import views.ViewUtils;
import app.analytics.AnalyticsEvent;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * 0 for HomeFragment and 1 for LocationsFragment. Default handles 1.
     */
    public final int variant;
    public final Object target;

    public ViewClickListener(HomeFragment homeFragment) {
        this.variant = 0;
        this.target = homeFragment;
    }

    public ViewClickListener(LocationsFragment locationsFragment) {
        this.variant = 1;
        this.target = locationsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                HomeFragment homeFragment = (HomeFragment) this.target;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // Disconnects through the view model directly, with no confirmation step.
                homeFragment.getViewModel().disconnect();
                return;
            default:
                LocationsFragment locationsFragment = (LocationsFragment) this.target;
                Intrinsics.checkNotNullParameter(locationsFragment, "this$0");
                // The binding is null once the fragment's view is gone. Each view is then skipped
                // separately, while tracking and fetching still run.
                LocationsBinding locationsBinding = locationsFragment.binding;
                TextView textView = locationsBinding == null ? null : locationsBinding.loadingError;
                if (textView != null) {
                    ViewUtils.hide(textView);
                }
                LocationsBinding locationsBinding2 = locationsFragment.binding;
                ImageButton imageButton = locationsBinding2 != null ? locationsBinding2.btnRetry : null;
                if (imageButton != null) {
                    ViewUtils.hide(imageButton);
                }
                // Tracks the reload before fetching, so the event is recorded even if the fetch
                // fails.
                locationsFragment.getViewModel().getAnalytics().sink.track(AnalyticsEvent.ClickReloadLocations.INSTANCE);
                // Starts the fetch again. Showing the error and retry views after a failure is
                // left to the fetch's result handling.
                locationsFragment.getViewModel().fetchLocations();
                return;
        }
    }
}
