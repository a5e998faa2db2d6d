/*
 * Listens for the activity's context to become available and then injects BaseOnboardingActivity
 * through its generated component, once only.
 */
package app.coaching;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.gartedex.ui.auth.useronboarding.update.UpdateOnBoardingActivity;

public class ActivityContextListener implements OnContextAvailableListener {
    public final BaseOnboardingActivity activity;

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before the injector call, so a failing injection is not retried on a
        // later callback.
        if(!activity.injected) {
            activity.injected = true;
            UpdateOnBoardingInjector injector = (UpdateOnBoardingInjector) activity.generatedComponent();
            // The cast requires the activity to be an UpdateOnBoardingActivity.
            injector.injectUpdateOnBoarding((UpdateOnBoardingActivity) activity);
        }
    }

    public ActivityContextListener(BaseOnboardingActivity activity) {
        this.activity = activity;
    }
}
