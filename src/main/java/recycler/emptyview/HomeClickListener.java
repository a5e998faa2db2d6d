/*
 * Three click handlers sit behind one listener class, chosen by the integer kind that each
 * constructor stores with its target and payload. Kind 0 tells a notification's listeners it was
 * dismissed. Kind 1 saves a recent location as the selected one and asks the home view model to
 * connect to it. Kind 2 logs the user out from the troubleshoot screen, but only when the VPN
 * reports as disconnected. onClick casts target and payload back to the constructor's types, so
 * that pairing must stay consistent.
 */
package recycler.emptyview;

import android.view.View;

import app.analytics.AnalyticsEvent;
import app.connect.ConnectSelection;
import app.dashboard.listeners.HomeCommand;

import com.gartedex.core.atom.bpc.AtomBPC;
import com.gartedex.core.data.analytics.Screen;
import com.gartedex.core.data.inventory.ItemType;
import com.gartedex.ui.dashboard.ui.home.HomeFragment;
import com.gartedex.ui.troubleshoot.ui.TroubleShootFragmentViewModel;

import app.notification.NotificationItem;

import notificationtypes.NotificationEventType;

import troubleshoot.ui.TroubleShootAction;

import kotlin.jvm.internal.Intrinsics;

public final class HomeClickListener implements View.OnClickListener {
    /**
     * Ranges from 0 to 2; a value outside that range leaves clicks unhandled because the switch
     * has no default.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public HomeClickListener(HomeFragment fragment, AtomBPC.Location location) {
        this.kind = 1;
        this.target = fragment;
        this.payload = location;
    }

    public HomeClickListener(TroubleShootFragmentViewModel viewModel, AnalyticsEvent.UnableToConnectEvent event) {
        this.kind = 2;
        this.target = viewModel;
        this.payload = event;
    }

    /**
     * Used for the close icon in NotificationAdapter, which hides that icon for persistent items.
     */
    public HomeClickListener(NotificationAdapter.NotificationViewHolder holder, NotificationItem notificationItem) {
        this.kind = 0;
        this.target = holder;
        this.payload = notificationItem;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                NotificationAdapter.NotificationViewHolder holder = (NotificationAdapter.NotificationViewHolder) target;
                NotificationItem notificationItem = (NotificationItem) payload;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(notificationItem, "$notificationItem");
                // Dismissal passes the original item with a null CTA, unlike the action buttons,
                // which send a modified copy.
                holder.notifyListeners(NotificationEventType.NOTIFICATION_DISMISS, notificationItem, null);
                break;
            }
            case 1: {
                HomeFragment fragment = (HomeFragment) target;
                AtomBPC.Location location = (AtomBPC.Location) payload;
                int i = HomeFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The location is stored as the selection first, so the preferences already hold
                // it when the connect command is handled.
                fragment.getViewModel().getConnectionPrefs().setSelectedLocation(location);
                // The selection is tagged as a Recent item from the Dashboard screen, with its two
                // boolean arguments passed as true and false.
                fragment.getViewModel().handleViewEvent(new HomeCommand.ConnectCommand(new ConnectSelection(location, true, ItemType.Recent.INSTANCE, Screen.Dashboard.INSTANCE, false)));
                break;
            }
            case 2: {
                TroubleShootFragmentViewModel viewModel = (TroubleShootFragmentViewModel) target;
                AnalyticsEvent.UnableToConnectEvent event = (AnalyticsEvent.UnableToConnectEvent) payload;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // The status is compared with the exact string DISCONNECTED; any other status,
                // including null, makes the click do nothing.
                if (Intrinsics.areEqual(viewModel.atomManager.getCurrentVpnStatus(), "DISCONNECTED")) {
                    viewModel.userManager.logout();
                    // Retry is set after logout has been called, then the choice is tracked as
                    // logout against the event.
                    viewModel.action.setValue(TroubleShootAction.RetryAction.INSTANCE);
                    viewModel.trackAction("logout", event);
                    break;
                }
                break;
            }
        }
    }
}
