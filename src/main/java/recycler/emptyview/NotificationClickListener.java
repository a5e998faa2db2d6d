/*
 * Four click handlers share one listener class, picked by the kind that each constructor records
 * with its target and payload. Kind 0 is the row tap for a notification, reported as a primary
 * action to every adapter listener. Kind 1 hands an account details row's action to that adapter's
 * callback. Kind 2 toggles a location's favourite state on the locations screen, and kind 3
 * dismisses the troubleshoot screen and logs a renew choice. For kind 0 the target is the item and
 * the payload the adapter, the opposite order from the holder-first notification cases elsewhere.
 */
package recycler.emptyview;

import android.view.View;

import app.analytics.AnalyticsEvent;
import app.ui.rows.AccountDetailsAdapter;
import app.ui.locations.LocationSectionAdapter;
import api.response.LocationItem;
import notificationui.ActionButton;

import com.gartedex.core.atom.bpc.AtomBPC;
import com.gartedex.ui.locations.ui.LocationsFragment;
import com.gartedex.ui.troubleshoot.ui.TroubleShootFragmentViewModel;

import app.notification.NotificationItem;

import notificationtypes.NotificationCtaType;
import notificationtypes.NotificationEventType;

import troubleshoot.ui.TroubleShootAction;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationClickListener implements View.OnClickListener {
    /**
     * Ranges from 0 to 3; other values match no case, so the click does nothing.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public NotificationClickListener(LocationsFragment fragment, AtomBPC.Location location) {
        this.kind = 2;
        this.target = fragment;
        this.payload = location;
    }

    public NotificationClickListener(TroubleShootFragmentViewModel viewModel, AnalyticsEvent.UnableToConnectEvent event) {
        this.kind = 3;
        this.target = viewModel;
        this.payload = event;
    }

    /**
     * Row tap case, created for each bound row in NotificationAdapter.onBindViewHolder.
     */
    public NotificationClickListener(NotificationItem notificationItem, NotificationAdapter adapter) {
        this.kind = 0;
        this.target = notificationItem;
        this.payload = adapter;
    }

    public NotificationClickListener(AccountDetailsAdapter adapter, LocationItem item) {
        this.kind = 1;
        this.target = adapter;
        this.payload = item;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                NotificationItem notificationItem = (NotificationItem) target;
                NotificationAdapter adapter = (NotificationAdapter) payload;
                Intrinsics.checkNotNullParameter(notificationItem, "$notificationItem");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // This is the same Primary-tagged copy the primary button sends, so a row tap and
                // a primary button press reach listeners with equal arguments.
                NotificationItem copy = NotificationItem.copy(notificationItem, null, null, null, null, false, null, null, null, null, null, null, null, NotificationCtaType.Primary.INSTANCE, 4095);
                // Iterates the adapter's listeners directly, skipping null entries, which matches
                // what NotificationViewHolder.notifyListeners does.
                for (ActionButton actionButton : adapter.listeners) {
                    if (actionButton == null) {
                        continue;
                    }
                    actionButton.onAction(NotificationEventType.NOTIFICATION_ACTION, copy, notificationItem.getCtaPrimary());
                }
                break;
            }
            case 1: {
                AccountDetailsAdapter adapter = (AccountDetailsAdapter) target;
                LocationItem item = (LocationItem) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                // This passes the row's action without checking isEnabled, unlike the account row
                // case in SupportClickListener.
                adapter.clickListener.invoke(item.getAction());
                break;
            }
            case 2: {
                LocationsFragment fragment = (LocationsFragment) target;
                AtomBPC.Location location = (AtomBPC.Location) payload;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(location, "$location");
                Function3<AtomBPC.Location, Boolean, Integer, Unit> onFavoriteToggle = fragment.getOnFavoriteToggle();
                // The current favourite value is passed as read, and the callback receives it
                // along with the location's index.
                Boolean favorite = location.getFavorite();
                LocationSectionAdapter locationSectionAdapter = fragment.locationSection;
                if (locationSectionAdapter != null) {
                    // The index comes from indexOf on the section's list, so it is -1 when the
                    // location is not in it and the first match when it appears twice.
                    onFavoriteToggle.invoke(location, favorite, locationSectionAdapter.getLocations().indexOf(location));
                    break;
                } else {
                    // A locationSection that was never set raises an uninitialized property error,
                    // so the throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("locationSection");
                    throw null;
                }
            }
            case 3: {
                TroubleShootFragmentViewModel viewModel = (TroubleShootFragmentViewModel) target;
                AnalyticsEvent.UnableToConnectEvent event = (AnalyticsEvent.UnableToConnectEvent) payload;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // The dismiss action is set before the renew choice is tracked against the event.
                viewModel.action.setValue(TroubleShootAction.DismissAction.INSTANCE);
                viewModel.trackAction("renew", event);
                break;
            }
        }
    }
}
