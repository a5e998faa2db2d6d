/*
 * Contract for components that bind themselves to a dashboard activity through attach.
 */
package app.dashboard.callbacks;

import com.gartedex.ui.dashboard.DashboardActivity;

public interface DashboardCallback {
    void attach(DashboardActivity dashboardActivity);
}
