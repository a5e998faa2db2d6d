package app.locations.ui;

import android.content.DialogInterface;

import analytics.AnalyticsReporter;
import app.analytics.AnalyticsEvent;
import app.upgrade.PlansBottomSheetFragment;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.gartedex.core.data.inventory.SortType;
import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.locations.ui.LocationsFragment;
import com.gartedex.ui.locations.ui.LocationsViewModel;

import java.util.ArrayList;
import java.util.Objects;

import runtime.Checks;

/**
 * Handles dialog clicks for two hosts. Kind 0 is the locations sort dialog and kind 1 is the plans
 * sheet.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(LocationsFragment locationsFragment) {
        this.kind = 0;
        this.target = locationsFragment;
    }

    public DialogClickListener(PlansBottomSheetFragment plansBottomSheetFragment) {
        this.kind = 1;
        this.target = plansBottomSheetFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0: {
                LocationsFragment locationsFragment = (LocationsFragment) this.target;
                int unsetIndex = LocationsFragment.UNSET_INDEX;
                Checks.checkParameter(locationsFragment, "this$0");
                // `which` indexes sortOptions, so the dialog must list the same choices in the
                // same order.
                locationsFragment.sortIndex = which;
                ArrayList<String> sortOptions = locationsFragment.sortOptions;
                if (sortOptions == null) {
                    Checks.throwUninitialized("choices");
                    throw null;
                }
                String choice = sortOptions.get(which);
                Checks.checkExpression(choice, "choices[checkedItem]");
                // Unknown choices fall back to sorting by popularity
                locationsFragment.sortType = Checks.areEqual(choice, locationsFragment.getString(R.string.sort_popularity)) ? SortType.Popularity.instance
                        : Checks.areEqual(choice, locationsFragment.getString(R.string.sort_alphabetically)) ? SortType.Alphabetically.instance
                        : Checks.areEqual(choice, locationsFragment.getString(R.string.sort_ping)) ? SortType.Ping.instance : SortType.Popularity.instance;
                LocationsViewModel viewModel = locationsFragment.getViewModel();
                SortType sortType = locationsFragment.sortType;
                Objects.requireNonNull(viewModel);
                Checks.checkParameter(sortType, "sortType");
                AnalyticsReporter analyticsReporter = viewModel.analytics3;
                String sortVia = sortType.toString();
                Objects.requireNonNull(analyticsReporter);
                Checks.checkParameter(sortVia, "sortVia");
                // The event is tracked before sorting, tagged with "Country" and the sort type's
                // toString.
                analyticsReporter.sink.track(new AnalyticsEvent.Sort2("Country", sortVia));
                viewModel.locationRepository3.sortLocations(sortType);
                // The repository must be sorted first so the fetch returns the list in the new
                // order.
                viewModel.fetchLocations();
                dialogInterface.dismiss();
                return;
            }
            default: {
                BottomSheetDialogFragment fragment = (PlansBottomSheetFragment) this.target;
                int defaultValue = PlansBottomSheetFragment.DEFAULT_VALUE;
                Checks.checkParameter(fragment, "this$0");
                // State loss is allowed because the sheet may be dismissed after its state was
                // saved.
                fragment.dismissAllowingStateLoss();
                return;
            }
        }
    }
}
