/*
 * Click listener that calls openDrawerMenu on the activity passed to its constructor; the clicked
 * view is ignored, so every view it is set on behaves the same.
 */
package app.dashboard.callbacks;

import android.view.View;

import com.gartedex.ui.dashboard.DashboardActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickListener implements View.OnClickListener {
    public final DashboardActivity activity;

    @Override
    public final void onClick(View view) {
        DashboardActivity dashboardActivity = this.activity;
        Intrinsics.checkNotNullParameter(dashboardActivity, "this$0");
        dashboardActivity.openDrawerMenu();
    }

    public ButtonClickListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }
}
