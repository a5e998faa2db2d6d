/*
 * Handles the troubleshoot screen's switch-location tap: it posts the SwitchLocation singleton to
 * the view model's actionEvent, then logs the tap under "switch location" with the stored
 * analytics event.
 */
package troubleshoot.ui;

import android.view.View;

import app.analytics.AnalyticsEvent;

import com.gartedex.ui.troubleshoot.ui.TroubleShootFragmentViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchLocationClickListener implements View.OnClickListener {
    public final TroubleShootFragmentViewModel viewModel;
    public final AnalyticsEvent.UnableToConnectEvent event;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TroubleShootFragmentViewModel troubleShootFragmentViewModel = this.viewModel;
        AnalyticsEvent.UnableToConnectEvent unableToConnectEvent = this.event;
        // Only the view model is null-checked; a null event is handed to trackAction unchanged, so
        // any null handling belongs to that method.
        Intrinsics.checkNotNullParameter(troubleShootFragmentViewModel, "this$0");
        troubleShootFragmentViewModel.actionEvent.setValue(TroubleShootAction.SwitchLocation.INSTANCE);
        troubleShootFragmentViewModel.trackAction("switch location", unableToConnectEvent);
    }

    public SwitchLocationClickListener(TroubleShootFragmentViewModel viewModel, AnalyticsEvent.UnableToConnectEvent event) {
        this.viewModel = viewModel;
        this.event = event;
    }
}
