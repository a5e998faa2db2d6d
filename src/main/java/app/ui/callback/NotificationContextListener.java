/*
 * Registered by NotificationActivityBase's constructor; on the first context callback it asks the
 * activity's generated component to inject the activity.
 */
package app.ui.callback;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.gartedex.ui.notifications.NotificationActivity;

/** Injects the activity's dependencies once, as soon as its context is available. */
public class NotificationContextListener implements OnContextAvailableListener {
    public final NotificationActivityBase activity;

    public NotificationContextListener(NotificationActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Later callbacks return early, so a second context event does not inject again.
        if (activity.injected) {
            return;
        }
        activity.injected = true;
        // Both casts require the component to implement NotificationActivityInjector and the
        // activity to be a NotificationActivity; otherwise they throw ClassCastException.
        NotificationActivityInjector injector = (NotificationActivityInjector) activity.generatedComponent();
        injector.injectNotificationActivity((NotificationActivity) activity);
    }
}
