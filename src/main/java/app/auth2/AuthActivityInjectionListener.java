/*
 * Injects an AuthBaseActivity once its context becomes available, by casting the activity's
 * generated component to AuthActivityEntryPoint and injecting the activity as an AuthActivity.
 */
package app.auth2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.gartedex.ui.auth.AuthActivity;

public class AuthActivityInjectionListener implements OnContextAvailableListener {
    public final AuthBaseActivity activity;

    public AuthActivityInjectionListener(AuthBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        AuthBaseActivity activity = this.activity;
        // Setting the flag before injecting makes any later context callback a no-op; the cast
        // throws ClassCastException unless this activity is an AuthActivity.
        if (!activity.injected) {
            activity.injected = true;
            ((AuthActivityEntryPoint) activity.generatedComponent()).inject((AuthActivity) activity);
        }
    }
}
