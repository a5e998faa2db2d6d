/*
 * Declares the hook a generated component uses to inject an UpdateOnBoardingActivity;
 * ActivityContextListener calls it.
 */
package app.coaching;

import com.gartedex.ui.auth.useronboarding.update.UpdateOnBoardingActivity;

public interface UpdateOnBoardingInjector {
    void injectUpdateOnBoarding(UpdateOnBoardingActivity updateOnBoardingActivity);
}
