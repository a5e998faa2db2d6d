/*
 * Injects a UserConsentBaseActivity once its context becomes available, by casting the activity's
 * generated component to UserConsentActivityEntryPoint and injecting the activity as a
 * UserConsentActivity.
 */
package app.consent;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.gartedex.ui.permissions.userconsent.UserConsentActivity;

public class UserConsentActivityInjectionListener implements OnContextAvailableListener {
    public final UserConsentBaseActivity activity;

    public UserConsentActivityInjectionListener(UserConsentBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        UserConsentBaseActivity activity = this.activity;
        // Setting the flag before injecting makes any later context callback a no-op; the cast
        // throws ClassCastException unless this activity is a UserConsentActivity.
        if (!activity.injected) {
            activity.injected = true;
            ((UserConsentActivityEntryPoint) activity.generatedComponent()).inject((UserConsentActivity) activity);
        }
    }
}
