package app.dashboard.listeners;

import kotlin.jvm.internal.Intrinsics;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieComposition;

import com.airbnb.lottie.LottieAnimationView;
import com.gartedex.ui.dashboard.ui.home.HomeFragment;

import app.databinding.HomeBinding;


/**
 * Once the animation composition loads, it is applied to the connect animation view, and then f is
 * called on that view.
 */
public final class PortForwardingLottieListener implements LottieListener<LottieComposition> {
    public final HomeFragment fragment;

    @Override
    public final void onResult(LottieComposition obj) {
        HomeFragment fragment = this.fragment;
        LottieComposition composition = obj;
        int i = HomeFragment.TAG_ID;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(composition, "it");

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
                lottieAnimationView2.playAnimation();
            }
        }
    }

    public PortForwardingLottieListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
