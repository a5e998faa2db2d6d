/*
 * Runnable that, when run, asks the dashboard view model to fetch the user profile with
 * isTriggeredFromUpgrade set to true.
 */
package app.dashboard.callbacks;

import com.gartedex.ui.dashboard.DashboardActivity;

public final class DashboardRefreshTask implements Runnable {
    public final DashboardActivity activity;

    @Override
    public final void run() {
        DashboardActivity activity = this.activity;
        int initialPosition = DashboardActivity.INITIAL_POSITION;
        activity.getDashboardViewModel().setStateEvent(new DashboardStateEvent.FetchUserProfile(true));
    }

    public DashboardRefreshTask(DashboardActivity activity) {
        this.activity = activity;
    }
}
