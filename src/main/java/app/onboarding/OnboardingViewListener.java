package app.onboarding;

/**
 * Callback that receives a UserOnBoardingSliderFragment through its single method.
 */
public interface OnboardingViewListener {

  void onBinding(UserOnBoardingSliderFragment fragment);
}
