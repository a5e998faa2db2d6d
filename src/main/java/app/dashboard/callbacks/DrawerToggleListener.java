/*
 * Click listener that toggles the dashboard's start drawer, but only while the activity's
 * drawerEnabled flag is set; otherwise the click is ignored. The binding is read afresh before
 * each use, and an unset binding raises UninitializedPropertyAccessException instead of a null
 * pointer failure.
 */
package app.dashboard.callbacks;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.databinding.ActivityDashboardBinding;
import com.gartedex.ui.dashboard.DashboardActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DrawerToggleListener implements View.OnClickListener {
    public final DashboardActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        // Checked on every click, so clearing the flag takes effect without removing the listener.
        if (this.activity.drawerEnabled) {
            ActivityDashboardBinding activityDashboardBinding = this.activity.binding;
            if (activityDashboardBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            DrawerLayout drawerLayout = activityDashboardBinding.drawerLayout;
            // 8388611 is Gravity.START. A missing START drawer counts as closed, so the click
            // opens it.
            if (!drawerLayout.isDrawerOpen(8388611)) {
                ActivityDashboardBinding activityDashboardBinding2 = this.activity.binding;
                if (activityDashboardBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Opening and closing use the same gravity that was tested, so only the start
                // drawer is affected and any other drawer is left alone.
                activityDashboardBinding2.drawerLayout.openDrawer(8388611);
            } else {
                ActivityDashboardBinding activityDashboardBinding3 = this.activity.binding;
                if (activityDashboardBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityDashboardBinding3.drawerLayout.closeDrawer(8388611);
            }
        }
    }

    public DrawerToggleListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }
}
