package app.onboarding;

import com.gartedex.ui.auth.useronboarding.UserOnBoardingFragment;

/**
 * Callback that receives a UserOnBoardingFragment through its single method.
 */
public interface OnboardingFragmentListener {

  void onFragment(UserOnBoardingFragment fragment);
}
