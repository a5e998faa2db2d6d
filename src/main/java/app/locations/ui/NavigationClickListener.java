/*
 * Click listener serving two screens, chosen by kind. For the locations screen (kind 0) it gathers
 * the items of the fragment's third section into an AtomBPCLocations and navigates to search with
 * via Countries, reading the NavController from a shared Ref holder at click time. For the trouble
 * list (kind 1) it hands its DislikeReason to the view holder's onReasonClick callback.
 */
package app.locations.ui;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.gartedex.core.atom.bpc.AtomBPC;
import com.gartedex.core.atom.bpc.AtomBPCLocations;
import com.gartedex.core.data.inventory.Section;
import com.gartedex.core.model.DislikeReason;
import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.locations.ui.LocationsFragment;

import java.util.ArrayList;
import java.util.Collection;

import feedback.TroubleListAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object data;

    /**
     * The Ref holder lets the NavController be set after this listener is built; onClick reads its
     * element on each click.
     */
    public NavigationClickListener(LocationsFragment locationsFragment, Ref.ObjectRef objectHolder) {
        this.kind = 0;
        this.target = locationsFragment;
        this.data = objectHolder;
    }

    public NavigationClickListener(TroubleListAdapter.ReasonViewHolder reasonViewHolder, DislikeReason dislikeReason) {
        this.kind = 1;
        this.target = reasonViewHolder;
        this.data = dislikeReason;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                LocationsFragment locationsFragment = (LocationsFragment) this.target;
                Ref.ObjectRef objectHolder = (Ref.ObjectRef) this.data;
                int unsetIndex = LocationsFragment.UNSET_INDEX;
                Intrinsics.checkNotNullParameter(locationsFragment, "this$0");
                Intrinsics.checkNotNullParameter(objectHolder, "$navController");
                AtomBPCLocations atomBPCLocations = new AtomBPCLocations();
                Collection collection = locationsFragment.getSections();
                // Sections must be initialized; otherwise the uninitialized-property exception for
                // list is thrown.
                if (collection == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("list");
                    throw null;
                }
                // An empty sections list adds nothing, so search still opens, with no locations.
                if (!collection.isEmpty()) {
                    ArrayList<Section<AtomBPC.Location>> arrayList = locationsFragment.getSections();
                    if (arrayList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("list");
                        throw null;
                    }
                    // The third section holds the countries, when present
                    ArrayList items;
                    // For example, with three sections the items at index 2 are added; with two
                    // sections an empty list is added instead.
                    if (arrayList.size() > 2) {
                        ArrayList<Section<AtomBPC.Location>> latestSections = locationsFragment.getSections();
                        if (latestSections == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("list");
                            throw null;
                        }
                        items = latestSections.get(2).getItems();
                    } else {
                        items = new ArrayList<>();
                    }
                    // Each call builds a new AtomBPCLocations, so earlier clicks leave nothing
                    // behind.
                    atomBPCLocations.addAll(items);
                }
                ActionLocationsToSearch actionLocationsToSearch = new ActionLocationsToSearch(atomBPCLocations, "Countries");
                NavController navController = (NavController) objectHolder.element;
                NavDestination destination;
                // The action starts from the locations fragment, so navigation happens only while
                // the current destination is that one. Otherwise the click is dropped, for example on a
                // repeated tap.
                if (navController != null && (destination = navController.getCurrentDestination()) != null && destination.getId() == R.id.locationsFragment) {
                    // The holder is read again and checked for null before navigating.
                    NavController currentNavController = (NavController) objectHolder.element;
                    if (currentNavController != null) {
                        currentNavController.navigate(actionLocationsToSearch);
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                TroubleListAdapter.ReasonViewHolder reasonViewHolder = (TroubleListAdapter.ReasonViewHolder) this.target;
                DislikeReason dislikeReason = (DislikeReason) this.data;
                int defaultValue = TroubleListAdapter.ReasonViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(reasonViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(dislikeReason, "$dislikeReason");
                // The view holder's callback decides what a reason click does; nothing here
                // changes state.
                reasonViewHolder.onReasonClick.invoke(dislikeReason);
                return;
            }
        }
    }
}
