/*
 * Implemented by the activity component; NotificationContextListener calls it to inject
 * NotificationActivity.
 */
package app.ui.callback;

import com.gartedex.ui.notifications.NotificationActivity;

public interface NotificationActivityInjector {
    void injectNotificationActivity(NotificationActivity activity);
}
