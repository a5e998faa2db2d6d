/*
 * Click listener that moves the onboarding pager to the page index the fragment reports as
 * adjacent.
 */
package app.onboarding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.gartedex.ui.auth.useronboarding.UserOnBoardingFragment;

import app.databinding.FragmentUserOnboardingBinding;

import kotlin.jvm.internal.Intrinsics;

public final class PageNextClickListener implements View.OnClickListener {

  public final UserOnBoardingFragment fragment;

  public PageNextClickListener(UserOnBoardingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    handleNextNavigation(fragment);
  }

  private static void handleNextNavigation(UserOnBoardingFragment fragment) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");

    // A null index means there is no page to move to, so the click is ignored.
    Integer nextIndex = fragment.getAdjacentPageIndex(false);
    if (nextIndex == null) {
      return;
    }

    FragmentUserOnboardingBinding binding = (FragmentUserOnboardingBinding) fragment.getBinding();
    // Without a binding there is no pager, and nothing happens.
    ViewPager2 viewPager = binding == null ? null : binding.onBoardViewPager;

    if (viewPager != null) {
      // The second argument makes the pager animate the scroll instead of jumping.
      viewPager.setCurrentItem(nextIndex, true);
    }
  }
}
