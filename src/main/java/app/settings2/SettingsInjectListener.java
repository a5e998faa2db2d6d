/*
 * Runs once per activity when its context becomes available: it casts the activity's generated
 * component to SettingsActivityInjector and injects the activity as a SettingsActivity. A
 * HiltBaseActivity that is not a SettingsActivity fails here with ClassCastException.
 */
package app.settings2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.gartedex.ui.settings.SettingsActivity;

public class SettingsInjectListener implements OnContextAvailableListener {

    public final HiltBaseActivity activity;

    public SettingsInjectListener(HiltBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (activity.injected) {
            return;
        }
        activity.injected = true;
        ((SettingsActivityInjector) activity.generatedComponent()).injectSettingsActivity((SettingsActivity) activity);
    }
}
