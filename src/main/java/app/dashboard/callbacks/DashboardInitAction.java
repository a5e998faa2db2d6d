package app.dashboard.callbacks;

import app.notification2.SharedSourceHolder;
import app.notification2.DelegatingNotificationSource;
import app.ui.callback.NotificationRowLayoutConfig;
import com.gartedex.ui.dashboard.DashboardActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import notifications.ActionButton;
import notifications.ServiceComponent;

/**
 * Callback with no arguments that always returns Unit.
 */
public final class DashboardInitAction extends Lambda<Unit> implements Function0<Unit> {
    public final DashboardActivity activity;

    @Override
    public Unit invoke() {
        SharedSourceHolder holder = SharedSourceHolder.INSTANCE;
        ServiceComponent source = SharedSourceHolder.getSource();
        // Does nothing while no shared source is set.
        if (source != null) {
            DashboardActivity dashboardActivity = this.activity;
            ActionButton menuListener = dashboardActivity.menuListener;
            // The cast requires the source to be a DelegatingNotificationSource, or it throws
            // ClassCastException.
            DelegatingNotificationSource delegatingSource = (DelegatingNotificationSource) source;
            delegatingSource.listeners.register(menuListener);
            ActionButton itemListener = dashboardActivity.notificationItemListener;
            delegatingSource.listeners.register(itemListener);
            // Each run installs a fresh layout config, replacing any earlier one.
            delegatingSource.layoutConfig = new NotificationRowLayoutConfig();
        }
        return Unit.INSTANCE;
    }

    public DashboardInitAction(DashboardActivity dashboardActivity) {
        super(0);
        this.activity = dashboardActivity;
    }
}
