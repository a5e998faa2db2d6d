/*
 * View click handler with three behaviors, chosen by constructor. It sends a connect command on
 * the home screen, moves the refer-a-friend screen to its loading state, or tracks a troubleshoot
 * cancel and closes the troubleshoot screen.
 */
package app.dashboard.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;

import com.gartedex.ui.dashboard.ui.home.HomeFragment;
import com.gartedex.ui.referafriend.ReferAFriendActivity;
import com.gartedex.ui.troubleshoot.TroubleshootActivity;
import com.gartedex.ui.troubleshoot.TroubleshootViewModel;

import app.analytics.AnalyticsEvent;
import app.referral.UiState;

import java.util.Objects;

public final class ScreenActionClickListener implements View.OnClickListener {
    /**
     * 0 for HomeFragment, 1 for ReferAFriendActivity and 2 for TroubleshootActivity. Default
     * handles 2.
     */
    public final int variant;
    public final Object target;

    public ScreenActionClickListener(HomeFragment homeFragment) {
        this.variant = 0;
        this.target = homeFragment;
    }

    public ScreenActionClickListener(ReferAFriendActivity referAFriendActivity) {
        this.variant = 1;
        this.target = referAFriendActivity;
    }

    public ScreenActionClickListener(TroubleshootActivity troubleshootActivity) {
        this.variant = 2;
        this.target = troubleshootActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Declared null before the switch. Only the default branch fills it in, from the extras if
        // there are any.
        AnalyticsEvent.UnableToConnectEvent unableToConnectEvent = null;
        switch (this.variant) {
            case 0:
                HomeFragment homeFragment = (HomeFragment) this.target;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // Sends a connect command with a null argument through the view model's event
                // handling, not by calling connect directly.
                homeFragment.getViewModel().handleViewEvent(new HomeCommand.ConnectCommand(null));
                return;
            case 1:
                ReferAFriendActivity referAFriendActivity = (ReferAFriendActivity) this.target;
                Intrinsics.checkNotNullParameter(referAFriendActivity, "this$0");
                // Sets only the UI state to Loading. This listener starts no request itself.
                referAFriendActivity.getViewModel().setState(UiState.Loading.INSTANCE);
                return;
            default:
                TroubleshootActivity troubleshootActivity = (TroubleshootActivity) this.target;
                Intrinsics.checkNotNullParameter(troubleshootActivity, "this$0");
                // "utc" is the event the troubleshoot launchers put in the extras. Without extras
                // it stays null, and trackCancelTroubleshoot receives null.
                Bundle extras = troubleshootActivity.getIntent().getExtras();
                if (extras != null) {
                    unableToConnectEvent = (AnalyticsEvent.UnableToConnectEvent) extras.getParcelable("utc");
                }
                TroubleshootViewModel viewModel = troubleshootActivity.getViewModel();
                Objects.requireNonNull(viewModel);
                // Tracks the cancel with the source "troubleshoot screen" before finishing, while
                // the activity and its view model are still live.
                viewModel.analytics.trackCancelTroubleshoot("troubleshoot screen", unableToConnectEvent);
                troubleshootActivity.finish();
                return;
        }
    }
}
