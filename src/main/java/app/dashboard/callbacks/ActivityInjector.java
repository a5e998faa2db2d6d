package app.dashboard.callbacks;

import android.content.Context;

import com.gartedex.ui.dashboard.DashboardActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Runs the activity's injection once its context becomes available.
 */
public class ActivityInjector implements OnContextAvailableListener {

    /**
     * The activity to inject once its context is available.
     */
    public final ManagedActivity activity;

    public ActivityInjector(ManagedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        ManagedActivity activity = this.activity;
        // The flag is set before injecting, so repeated context callbacks inject only once. The
        // casts require a DashboardActivity and a DashboardCallback component.
        if (!activity.injected) {
            activity.injected = true;

            ((DashboardCallback) activity.generatedComponent()).attach((DashboardActivity) activity);
        }
    }
}
