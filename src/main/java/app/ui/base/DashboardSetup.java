/*
 * A no-argument Kotlin function object that sets up the owning activity when it is a
 * DashboardActivity. It sends the Initialize state event to the dashboard view model. If a shared
 * notification source is registered, it adds the activity's menu and notification item listeners
 * to it and gives it a new row layout config. It returns Unit in every case.
 */
package app.ui.base;

import app.dashboard.callbacks.DashboardStateEvent;
import app.notification.ServiceComponent;
import app.notification2.DelegatingNotificationSource;
import app.notification2.SharedSourceHolder;
import app.ui.callback.NotificationRowLayoutConfig;

import com.gartedex.ui.dashboard.DashboardActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DashboardSetup extends Lambda<Unit> implements Function0<Unit> {

	@Override
	public Unit invoke() {
		BaseActivity ac = owner;
		if (ac instanceof DashboardActivity) {

			((DashboardActivity) ac).getDashboardViewModel().setStateEvent(DashboardStateEvent.Initialize.INSTANCE);

			SharedSourceHolder holder = SharedSourceHolder.INSTANCE;
			ServiceComponent obj = SharedSourceHolder.getSource();

			// With no source registered, only the state event is sent.
			if (obj != null) {
				// This cast throws ClassCastException if the registered source is some other
				// ServiceComponent type.
				DelegatingNotificationSource source = (DelegatingNotificationSource) obj;
				source.listeners.add(((DashboardActivity) ac).menuListener);
				source.listeners.add(((DashboardActivity) ac).notificationItemListener);
				// Each invocation replaces any earlier config with a fresh instance.
				source.resourceIds = new NotificationRowLayoutConfig();
			}
		}
		return Unit.INSTANCE;
	}

	public DashboardSetup(BaseActivity activity) {
		super(0);
		owner = activity;
	}

	public final BaseActivity owner;
}
