/*
 * Zero-argument callback that only records, through the home view model's analytics sink, that the
 * switch-protocol popup was cancelled, then returns Unit without changing any screen state.
 */
package app.dashboard.listeners;

import com.gartedex.ui.dashboard.ui.home.HomeFragment;

import app.analytics.AnalyticsEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReportEventLambda extends Lambda<Unit> implements Function0<Unit> {
    public final HomeFragment fragment;

    @Override // Function0
    public final Unit invoke() {
        HomeFragment homeFragment = this.fragment;
        homeFragment.getViewModel().analytics2.sink.track(AnalyticsEvent.CancelSwitchProtocolPopup.INSTANCE);
        return Unit.INSTANCE;
    }

    public ReportEventLambda(HomeFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
