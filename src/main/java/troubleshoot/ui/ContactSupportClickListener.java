/*
 * Handles the troubleshoot screen's contact-support tap: it posts the ContactSupportTapped
 * singleton to the view model's actionEvent, then logs the tap under "contact support" with the
 * stored analytics event.
 */
package troubleshoot.ui;

import android.view.View;

import app.analytics.AnalyticsEvent;

import com.gartedex.ui.troubleshoot.ui.TroubleShootFragmentViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ContactSupportClickListener implements View.OnClickListener {
    public final TroubleShootFragmentViewModel viewModel;
    public final AnalyticsEvent.UnableToConnectEvent event;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TroubleShootFragmentViewModel troubleShootFragmentViewModel = this.viewModel;
        AnalyticsEvent.UnableToConnectEvent unableToConnectEvent = this.event;
        Intrinsics.checkNotNullParameter(troubleShootFragmentViewModel, "this$0");
        // Unlike kind 1 of ActionClickListener, this action carries no support URL. The event
        // field is not null-checked and goes to trackAction as it is.
        troubleShootFragmentViewModel.actionEvent.setValue(TroubleShootAction.ContactSupportTapped.INSTANCE);
        troubleShootFragmentViewModel.trackAction("contact support", unableToConnectEvent);
    }

    public ContactSupportClickListener(TroubleShootFragmentViewModel viewModel, AnalyticsEvent.UnableToConnectEvent event) {
        this.viewModel = viewModel;
        this.event = event;
    }
}
