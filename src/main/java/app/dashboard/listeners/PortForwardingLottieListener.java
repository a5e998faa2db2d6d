package app.dashboard.listeners;

import com.airbnb.lottie.LottieAnimationView;
import com.gartedex.ui.dashboard.ui.home.HomeFragment;

import app.databinding.HomeBinding;

import kotlin.support.i_2;

/**
 * Once the animation composition loads, it is applied to the connect animation view, and then f is
 * called on that view.
 */
public final class PortForwardingLottieListener implements t3.g_2 {
    public final HomeFragment fragment;

    @Override
    public final void onResult(Object obj) {
        HomeFragment fragment = this.fragment;
        t3.d_2 composition = (t3.d_2) obj;
        int i = HomeFragment.x;
        i_2.e(fragment, "this$0");
        i_2.e(composition, "it");

        HomeBinding binding = (HomeBinding) fragment.binding;
        // The binding is read again before each step. A missing binding or view silently skips
        // that step.
        if (binding != null) {
            LottieAnimationView lottieAnimationView = binding.connectAnimation;
            if (lottieAnimationView != null) {
                lottieAnimationView.setComposition(composition);
            }
        }

        HomeBinding binding2 = (HomeBinding) fragment.binding;
        if (binding2 != null) {
            LottieAnimationView lottieAnimationView2 = binding2.connectAnimation;
            if (lottieAnimationView2 != null) {
                lottieAnimationView2.f();
            }
        }
    }

    public PortForwardingLottieListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
