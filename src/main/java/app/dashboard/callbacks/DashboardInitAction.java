package app.dashboard.callbacks;

import app.notification2.SharedSourceHolder;
import app.notification2.DelegatingNotificationSource;
import app.ui.callback.NotificationRowLayoutConfig;
import com.gartedex.ui.dashboard.DashboardActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import notificationui.ActionButton;

/**
 * Run once the notification source is registered: the dashboard's two notification listeners join
 * the shared source, and the source gets the notification centre's row layouts. Always returns
 * Unit.
 */
public final class DashboardInitAction extends Lambda<Unit> implements Function0<Unit> {
    public final DashboardActivity activity;

    @Override
    public Unit invoke() {
        DelegatingNotificationSource source = SharedSourceHolder.getSource();
        // Does nothing while no shared source is set.
        if (source != null) {
            DashboardActivity dashboardActivity = this.activity;
            // A listener already registered is not added twice, so a second run does not double
            // the callbacks.
            ActionButton menuListener = dashboardActivity.menuListener;
            if (!source.listeners.contains(menuListener)) {
                source.listeners.add(menuListener);
            }
            ActionButton itemListener = dashboardActivity.notificationItemListener;
            if (!source.listeners.contains(itemListener)) {
                source.listeners.add(itemListener);
            }
            // Each run installs a fresh layout config, replacing any earlier one.
            source.resourceIds = new NotificationRowLayoutConfig();
        }
        return Unit.INSTANCE;
    }

    public DashboardInitAction(DashboardActivity dashboardActivity) {
        super(0);
        this.activity = dashboardActivity;
    }
}
