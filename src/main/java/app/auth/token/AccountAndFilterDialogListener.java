/*
 * Reacts to a dialog button click in one of two modes, chosen by the constructor and kept in kind,
 * with three untyped slots read back by cast. Mode 1 sends a FetchPasswordFlow for the stored VPN
 * account's username to the login view model and ends the fragment's loading state. Mode 2 turns
 * checked items into a P2P filter, stores the filtered list or clears the filter, then refreshes
 * the fragment's selection count.
 */
package app.auth.token;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;

import analytics.AnalyticsReporter;

import api.response.UserResponse;

import app.analytics.AnalyticsEvent;
import app.connect.ConnectionFragment;

import com.gartedex.core.atom.bpc.AtomBPC;
import com.gartedex.core.data.inventory.FilterType;
import com.gartedex.core.data.inventory.LocationRepository;
import com.gartedex.core.data.inventory.SortType;
import com.gartedex.core.model.LoggedInUser;
import com.gartedex.ui.auth.login.LoginViewModel;
import com.gartedex.ui.locations.LocationsActivity;
import com.gartedex.ui.locations.ui.LocationsFragment;
import com.gartedex.ui.locations.ui.LocationsViewModel;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.BuildersKt;

public final class AccountAndFilterDialogListener implements DialogInterface.OnClickListener {
    // 1: continue with the selected VPN account, 2: apply the location filters.
    public final int kind;
    /**
     * Mode 1 stores the fragment, the account holder and the user in these three slots; mode 2
     * stores the checked array, the fragment and the activity. The casts in onClick rely on this
     * order.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 1: {
                ConnectionFragment fragment = (ConnectionFragment) this.first;
                // The holder is read at click time, so the account stored in it after construction
                // is the one used.
                Ref.ObjectRef vpnAccount = (Ref.ObjectRef) this.second;
                LoggedInUser user = (LoggedInUser) this.third;
                LoginViewModel viewModel = fragment.getLoginViewModel();
                Object account = vpnAccount.element;
                // An unset holder throws UninitializedPropertyAccessException naming vpnAccount;
                // that call always throws, so the following throw null is never reached.
                if (account == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vpnAccount");
                    throw null;
                }
                String username = ((UserResponse.VpnAccount) account).getUsername();
                // The last argument 24 is 8 plus 16: singleVpnAccount is forced to false and the
                // null method becomes LoginMethod.Default, while bit 4 is clear so switchAccount
                // stays true.
                viewModel.handleEvent(new LoginEvent.FetchPasswordFlow(username, user, true, false, null, 24));
                fragment.setLoadingState(false, null);
                return;
            }
            default: {
                boolean[] filteredItems = (boolean[]) this.first;
                LocationsFragment fragment = (LocationsFragment) this.second;
                FragmentActivity activity = (FragmentActivity) this.third;
                ArrayList<FilterType> filters = new ArrayList<>();
                boolean hasFilter;
                // Only the first checked item maps to a filter, P2P; the other entries only feed
                // the pinging flags below.
                if (filteredItems[0]) {
                    filters.add(FilterType.P2P.INSTANCE);
                    hasFilter = true;
                } else {
                    hasFilter = false;
                }
                int index = 0;
                // Copies each checked state into the view model's pinging flags by position, so
                // that array must be at least as long as filteredItems.
                for (boolean checked : filteredItems) {
                    fragment.getViewModel().getPingingFlags()[index] = checked;
                    index++;
                }
                if (hasFilter) {
                    LocationsViewModel viewModel = fragment.getViewModel();
                    SortType sortType = fragment.getSortType();
                    ArrayList<String> filterNames = new ArrayList<>();
                    for (FilterType type : filters) {
                        filterNames.add(type.toString());
                        LocationRepository repository = viewModel.getLocationRepository();
                        ArrayList allLocations = repository.locationsByType.get(2).getItems();
                        ArrayList locations = new ArrayList<>(allLocations);
                        // P2P is the only filter type handled; any other type reaching here throws
                        // NoWhenBranchMatchedException.
                        if (!Intrinsics.areEqual(type, FilterType.P2P.INSTANCE)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        ArrayList p2pLocations = new ArrayList<>();
                        for (Object location : locations) {
                            if (((AtomBPC.Location) location).isP2pEnabled()) {
                                p2pLocations.add(location);
                            }
                        }
                        // Keeps only locations whose isP2pEnabled is true, for example three
                        // locations with one enabled give a list of one, stored with the current
                        // sort type.
                        repository.setFilteredLocations(new ArrayList<>(p2pLocations), sortType);
                    }
                    AnalyticsReporter reporter = viewModel.getAnalytics();
                    reporter.sink.track(new AnalyticsEvent.Filter(filterNames));
                    viewModel.fetchLocations();
                } else {
                    LocationsViewModel viewModel = fragment.getViewModel();
                    SortType sortType = fragment.getSortType();
                    // No filter selected: reload the unfiltered locations in the background.
                    // The locations are fetched again once the filter is cleared.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.getDispatcherProvider().getIo(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                            (scope, continuation) -> viewModel.getLocationRepository().clearFilter(sortType, continuation))
                            .invokeOnCompletion(cause -> { viewModel.fetchLocations(); return kotlin.Unit.INSTANCE; });
                }
                // Runs on both paths; on the no-filter path it runs as soon as the coroutine is
                // launched, not after clearFilter finishes.
                fragment.updateSelectionCount((LocationsActivity) activity);
                return;
            }
        }
    }

    public AccountAndFilterDialogListener(ConnectionFragment fragment, Ref.ObjectRef vpnAccount, LoggedInUser user) {
        this.kind = 1;
        this.first = fragment;
        this.second = vpnAccount;
        this.third = user;
    }

    public AccountAndFilterDialogListener(boolean[] filteredItems, LocationsFragment fragment, FragmentActivity activity) {
        this.kind = 2;
        this.first = filteredItems;
        this.second = fragment;
        this.third = activity;
    }
}
