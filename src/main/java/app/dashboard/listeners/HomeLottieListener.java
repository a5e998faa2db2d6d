package app.dashboard.listeners;

import com.airbnb.lottie.LottieAnimationView;
import com.gartedex.ui.dashboard.ui.home.HomeFragment;

import app.databinding.HomeBinding;

import kotlin.support.i_2;

/**
 * Once the composition loads, it is applied to the wait animation view, and then f is called on
 * that view.
 */
public final class HomeLottieListener implements t3.g_2 {
    public final HomeFragment fragment;

    @Override
    public final void onResult(Object obj) {
        HomeFragment fragment = this.fragment;
        final t3.d_2 composition = (t3.d_2) obj;
        final int i = HomeFragment.x;
        i_2.e(fragment, "this$0");
        HomeBinding binding = (HomeBinding) fragment.binding;
        // A missing binding or view skips the step without error. The binding is read again before
        // the second step.
        if (binding != null) {
            LottieAnimationView lottieAnimationView = binding.waitAnimation;
            if (lottieAnimationView != null) {
                lottieAnimationView.setComposition(composition);
            }
        }
        final HomeBinding binding2 = (HomeBinding) fragment.binding;
        if (binding2 != null) {
            final LottieAnimationView lottieAnimationView2 = binding2.waitAnimation;
            if (lottieAnimationView2 != null) {
                lottieAnimationView2.f();
            }
        }
    }

    public HomeLottieListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
