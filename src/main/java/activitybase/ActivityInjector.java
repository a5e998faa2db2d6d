/*
 * Injects this activity's members once, when its context first becomes available. The activity's
 * generated component is cast to LocationsActivityInjector and the activity to LocationsActivity,
 * so any other type throws ClassCastException.
 */
package activitybase;

import android.content.Context;

import com.gartedex.ui.locations.LocationsActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class ActivityInjector implements OnContextAvailableListener {
    public final BaseInjectActivity activity;

    public ActivityInjector(BaseInjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The injected flag keeps a repeated context-available callback from injecting twice.
        if (!activity.injected) {
            activity.injected = true;
            LocationsActivityInjector temp= ( LocationsActivityInjector) activity.generatedComponent();
            temp.inject((LocationsActivity)activity);
        }
    }
}
