/*
 * Routes each startup-check outcome. The three "required" outcomes hand off to the consent,
 * VPN-permission or update-onboarding screen through launchAndFinish. A completed check starts
 * DeeplinkCoroutine in the dashboard view model's coroutine scope. Any other value is ignored, and
 * a value that is not a DashboardFlowEvent fails the cast.
 */
package app.dashboard.callbacks;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.analytics.AnalyticsEvent;
import com.gartedex.ui.auth.useronboarding.update.UpdateOnBoardingActivity;
import com.gartedex.ui.dashboard.DashboardActivity;
import com.gartedex.ui.dashboard.DashboardViewModel;
import com.gartedex.ui.permissions.userconsent.UserConsentActivity;
import com.gartedex.ui.permissions.vpnpermission.VpnPermissionActivity;

public final class DashboardFlowObserver<T> implements Observer<T> {
    public final DashboardActivity activity;

    @Override
    public final void onChanged(T it) {
        DashboardFlowEvent event = (DashboardFlowEvent) it;
        if (event instanceof DashboardFlowEvent.UserConsentRequired) {
            DashboardActivity.launchAndFinish(this.activity, UserConsentActivity.class);
        } else if (event instanceof DashboardFlowEvent.VpnPermissionRequired) {
            DashboardActivity.launchAndFinish(this.activity, VpnPermissionActivity.class);
        } else if (event instanceof DashboardFlowEvent.UpdateRequired) {
            int initialPosition = DashboardActivity.INITIAL_POSITION;
            // Of the four outcomes, only this one records an analytics event, and it is tracked
            // before launchAndFinish is called.
            this.activity.getDashboardViewModel().getAnalytics().sink.track(AnalyticsEvent.ViewUpdateOnboarding.INSTANCE);
            DashboardActivity.launchAndFinish(this.activity, UpdateOnBoardingActivity.class);
        } else if (event instanceof DashboardFlowEvent.ChecksCompleted) {
            int initialPosition = DashboardActivity.INITIAL_POSITION;
            DashboardViewModel model = this.activity.getDashboardViewModel();
            // Runs the pending deeplink coroutine in the view model's scope
            BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new DeeplinkCoroutine(model, null));
        }
    }

    public DashboardFlowObserver(DashboardActivity activity) {
        this.activity = activity;
    }
}
