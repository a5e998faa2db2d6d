/*
 * Callback that first records an accept-switch-protocol analytics event and then asks the home
 * view model to handle a close command, returning Unit as a Kotlin zero-argument function.
 */
package app.dashboard.listeners;

import com.gartedex.ui.dashboard.ui.home.HomeFragment;

import app.analytics.AnalyticsEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DisconnectLambda extends Lambda<Unit> implements Function0<Unit> {
    public final HomeFragment fragment;

    @Override // Function0
    public final Unit invoke() {
        HomeFragment homeFragment = this.fragment;
        homeFragment.getViewModel().analytics2.sink.track(AnalyticsEvent.AcceptSwitchProtocol.INSTANCE);
        this.fragment.getViewModel().handleViewEvent(HomeCommand.CloseCommand.INSTANCE);
        return Unit.INSTANCE;
    }

    public DisconnectLambda(HomeFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
