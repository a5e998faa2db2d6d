package app.onboarding;

import androidx.viewpager2.widget.ViewPager2;

import com.gartedex.ui.auth.useronboarding.UserOnBoardingFragment;

import app.databinding.FragmentUserOnboardingBinding;

/**
 * Page-change callback that redraws the onboarding dot indicator on the fragment each time the
 * pager selects a page.
 */
public final class OnboardingPageCallback extends ViewPager2.OnPageChangeCallback {
  public final UserOnBoardingFragment fragment;

  public OnboardingPageCallback(final UserOnBoardingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPageSelected(final int position) {
    var binding = (FragmentUserOnboardingBinding) fragment.getBinding();
    // Passes the dots container, a fixed count of four and the new position; with no binding the
    // container passed is null.
    fragment.updateDots(binding == null ? null : binding.layoutDotsV22, 4, position);
  }
}
