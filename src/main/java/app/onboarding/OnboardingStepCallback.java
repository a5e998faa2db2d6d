package app.onboarding;

import androidx.viewpager2.widget.ViewPager2;

import com.gartedex.ui.auth.useronboarding.UserOnBoardingFragment;

import databinding.UserOnBoardingBinding;

public final class OnboardingStepCallback extends ViewPager2.OnPageChangeCallback {
  public final UserOnBoardingFragment fragment;

  public OnboardingStepCallback(final UserOnBoardingFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Redraws the dots for four pages at the given position. A missing binding passes a null layout.
   */
  @Override
  public void c(final int position) {
    var binding = (UserOnBoardingBinding) fragment.binding;
    fragment.updateDots(binding == null ? null : binding.dotsLayout, 4, position);
  }
}
