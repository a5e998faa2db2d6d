/*
 * One dialog click listener shared by two screens, with kind selecting the behaviour. For the
 * locations sort dialog, the clicked position is saved as the sort index, its label from choices
 * is matched against the localized sort labels to pick a SortType, the choice is reported to
 * analytics, and the repository is re-sorted before locations are fetched again. For the plans
 * bottom sheet the click only dismisses the sheet.
 */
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

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Set by the constructor used: 0 for LocationsFragment, 1 for PlansBottomSheetFragment;
     * onClick casts target to the matching type.
     */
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
                Intrinsics.checkNotNullParameter(locationsFragment, "this$0");
                // which is the checked item's position; it must be a valid index into choices,
                // since it is also used for the label lookup.
                locationsFragment.setSortIndex(which);
                ArrayList<String> sortOptions = locationsFragment.choices;
                // choices is filled later; reading it before then throws the
                // uninitialized-property exception for choices.
                if (sortOptions == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("choices");
                    throw null;
                }
                String choice = sortOptions.get(which);
                Intrinsics.checkNotNullExpressionValue(choice, "choices[checkedItem]");
                // Unknown choices fall back to sorting by popularity
                locationsFragment.setSortType(Intrinsics.areEqual(choice, locationsFragment.getString(R.string.sort_popularity)) ? SortType.Popularity.INSTANCE
                        : Intrinsics.areEqual(choice, locationsFragment.getString(R.string.sort_alphabetically)) ? SortType.Alphabetically.INSTANCE
                        : Intrinsics.areEqual(choice, locationsFragment.getString(R.string.sort_ping)) ? SortType.Ping.INSTANCE : SortType.Popularity.INSTANCE);
                // The comparisons above use getString, so the labels match the current locale.
                LocationsViewModel viewModel = locationsFragment.getViewModel();
                SortType sortType = locationsFragment.getSortType();
                Objects.requireNonNull(viewModel);
                Intrinsics.checkNotNullParameter(sortType, "sortType");
                AnalyticsReporter analyticsReporter = viewModel.getAnalytics();
                String sortVia = sortType.toString();
                Objects.requireNonNull(analyticsReporter);
                Intrinsics.checkNotNullParameter(sortVia, "sortVia");
                // The analytics event records Country as the screen and the SortType's toString as
                // the via value.
                analyticsReporter.sink.track(new AnalyticsEvent.Sort("Country", sortVia));
                // Sorting runs before fetchLocations, so the fetch comes after the new sort type
                // is set.
                viewModel.getLocationRepository().sortLocations(sortType);
                viewModel.fetchLocations();
                // The dialog is closed only after the sort is applied.
                dialogInterface.dismiss();
                return;
            }
            default: {
                BottomSheetDialogFragment fragment = (PlansBottomSheetFragment) this.target;
                int defaultValue = PlansBottomSheetFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // dismissAllowingStateLoss does not throw when the fragment's state has already
                // been saved, unlike dismiss.
                fragment.dismissAllowingStateLoss();
                return;
            }
        }
    }
}
