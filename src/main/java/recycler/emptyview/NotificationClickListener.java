package recycler.emptyview;

import android.view.View;

import analytics.AnalyticsEvent;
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

import vl.q_2;

import jl.m_2;

import kotlin.support.i_2;

/**
 * Kind is fixed by the constructor and picks the casts and action in onClick. The notification
 * constructor takes the item first and the adapter second, which is the reverse of the field
 * names' usual pairing elsewhere.
 */
public final class NotificationClickListener implements View.OnClickListener {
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
                i_2.e(notificationItem, "$notificationItem");
                i_2.e(adapter, "this$0");
                // Listeners get a copy tagged NotificationCtaType.Primary together with the
                // primary CTA. A tap on the whole row is therefore reported like a tap on the
                // primary button.
                NotificationItem copy = NotificationItem.copy(notificationItem, null, null, null, null, false, null, null, null, null, null, null, null, NotificationCtaType.Primary.INSTANCE, 4095);
                // Null entries in the listener list are skipped, so one empty slot does not stop
                // the others being told.
                for (ActionButton actionButton : adapter.listeners) {
                    if (actionButton == null) {
                        continue;
                    }
                    actionButton.onNotificationEvent(NotificationEventType.NOTIFICATION_ACTION, copy, notificationItem.getPrimaryCta());
                }
                break;
            }
            case 1: {
                AccountDetailsAdapter adapter = (AccountDetailsAdapter) target;
                LocationItem item = (LocationItem) payload;
                i_2.e(adapter, "this$0");
                i_2.e(item, "$item");
                adapter.clickListener.invoke(item.getAction());
                break;
            }
            case 2: {
                LocationsFragment fragment = (LocationsFragment) target;
                AtomBPC.Location location = (AtomBPC.Location) payload;
                i_2.e(fragment, "this$0");
                i_2.e(location, "$location");
                // The favorite value passed is the location's current one, read before any toggle
                // happens.
                q_2<AtomBPC.Location, Boolean, Integer, m_2> onFavoriteToggle = fragment.onFavoriteToggle;
                Boolean favorite = location.getFavorite();
                LocationSectionAdapter locationSectionAdapter = fragment.locationSection;
                // If locationSection is unset, this click throws (throw null raises a
                // NullPointerException) instead of toggling.
                if (locationSectionAdapter != null) {
                    // The index is the location's position in locationSection.locations, or -1 if
                    // that list does not contain it.
                    onFavoriteToggle.invoke(location, favorite, locationSectionAdapter.locations.indexOf(location));
                    break;
                } else {
                    i_2.l("locationSection");
                    throw null;
                }
            }
            case 3: {
                TroubleShootFragmentViewModel viewModel = (TroubleShootFragmentViewModel) target;
                AnalyticsEvent.UnableToConnectEvent event = (AnalyticsEvent.UnableToConnectEvent) payload;
                i_2.e(viewModel, "this$0");
                viewModel.action.j(TroubleShootAction.DismissAction.INSTANCE);
                viewModel.trackAction("renew", event);
                break;
            }
        }
    }
}
