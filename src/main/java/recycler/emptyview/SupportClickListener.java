/*
 * Three click handlers share this listener class, chosen by the kind that each constructor stores
 * alongside its target and payload. Kind 0 is the notification primary button; it reports a
 * Primary-tagged copy of the item with its primary CTA through the view holder. Kind 1 passes an
 * account details row's action to the adapter callback when the row is enabled. Kind 2 records
 * that support was contacted from the troubleshoot screen. onClick casts the fields back to the
 * constructor's types.
 */
package recycler.emptyview;

import android.view.View;

import api.response.LocationItem;
import app.analytics.AnalyticsEvent;
import app.ui.rows.AccountDetailsAdapter;

import com.gartedex.ui.troubleshoot.ui.TroubleShootFragmentViewModel;

import app.notification.NotificationItem;

import notificationtypes.NotificationCtaType;
import notificationtypes.NotificationEventType;

import troubleshoot.ui.TroubleShootAction;

import kotlin.jvm.internal.Intrinsics;

public final class SupportClickListener implements View.OnClickListener {
    /**
     * Ranges from 0 to 2; other values fall through the switch and do nothing.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public SupportClickListener(TroubleShootFragmentViewModel viewModel, AnalyticsEvent.UnableToConnectEvent event) {
        this.kind = 2;
        this.target = viewModel;
        this.payload = event;
    }

    /**
     * Here the item comes first and the adapter second, the reverse of the account row constructor
     * in NotificationClickListener.
     */
    public SupportClickListener(LocationItem item, AccountDetailsAdapter adapter) {
        this.kind = 1;
        this.target = item;
        this.payload = adapter;
    }

    public SupportClickListener(NotificationAdapter.NotificationViewHolder holder, NotificationItem notificationItem) {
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
                NotificationItem copy = NotificationItem.copy(notificationItem, null, null, null, null, false, null, null, null, null, null, null, null, NotificationCtaType.Primary.INSTANCE, 4095);
                holder.notifyListeners(NotificationEventType.NOTIFICATION_ACTION, copy, notificationItem.getCtaPrimary());
                break;
            }
            case 1: {
                LocationItem item = (LocationItem) target;
                AccountDetailsAdapter adapter = (AccountDetailsAdapter) payload;
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // Disabled rows swallow the click; the callback receives the item's action only
                // when isEnabled is true.
                if (item.isEnabled()) {
                    adapter.clickListener.invoke(item.getAction());
                    break;
                }
                break;
            }
            case 2: {
                TroubleShootFragmentViewModel viewModel = (TroubleShootFragmentViewModel) target;
                AnalyticsEvent.UnableToConnectEvent event = (AnalyticsEvent.UnableToConnectEvent) payload;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // ContactSupportTapped is set first, then the choice is logged as contact support
                // with the event.
                viewModel.action.setValue(TroubleShootAction.ContactSupportTapped.INSTANCE);
                viewModel.trackAction("contact support", event);
                break;
            }
        }
    }
}
