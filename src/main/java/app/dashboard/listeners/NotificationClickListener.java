/*
 * Click handler for a notification shown on the home screen. It reports the click to analytics and
 * then turns the notification's action into an event on the view model's notification events.
 * "switch-protocol" posts a switch-protocol event, "open-screen" posts an open-screen event
 * carrying the notification's destination, and any other action is only tracked.
 */
package app.dashboard.listeners;

import android.view.View;

import com.gartedex.ui.dashboard.ui.home.HomeFragment;
import com.gartedex.ui.dashboard.ui.home.HomeViewModel;

import java.util.Objects;

import api.response.NotificationData;
import app.dashboard.callbacks.MemberAreaEvent;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final NotificationData data;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        NotificationData notificationData = this.data;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        Intrinsics.checkNotNullParameter(notificationData, "$data");
        HomeViewModel viewModel = homeFragment.getViewModel();
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(notificationData, "data");
        Intrinsics.checkNotNullParameter(notificationData, "notificationData");
        // Tracking happens before the action check, so unrecognised actions are still counted.
        viewModel.analytics2.trackNotificationClick(notificationData);
        String action = notificationData.getAction();
        if (Intrinsics.areEqual(action, "switch-protocol")) {
            viewModel.notificationEvents.setValue(MemberAreaEvent.SwitchProtocolEvent.INSTANCE);
        } else if (Intrinsics.areEqual(action, "open-screen")) {
            viewModel.notificationEvents.setValue(new MemberAreaEvent.OpenScreenEvent(notificationData.getDestination()));
        }
    }

    public NotificationClickListener(HomeFragment homeFragment, NotificationData notificationData) {
        this.fragment = homeFragment;
        this.data = notificationData;
    }
}
