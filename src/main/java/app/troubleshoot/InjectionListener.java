/*
 * Callback that injects the activity's dependencies the first time a context becomes available.
 */
package app.troubleshoot;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.gartedex.ui.troubleshoot.TroubleshootActivity;

public class InjectionListener implements OnContextAvailableListener {
    public final InjectableActivity activity;

    public InjectionListener(InjectableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The injected flag turns any later call into a no-op. The cast throws ClassCastException
        // if the activity is not a TroubleshootActivity.
        if (!activity.injected) {
            activity.injected = true;
            ((ActivityInjector) activity.generatedComponent()).inject((TroubleshootActivity) activity);
        }
    }
}
