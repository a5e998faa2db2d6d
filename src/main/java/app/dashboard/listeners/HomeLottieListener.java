package app.dashboard.listeners;

import kotlin.jvm.internal.Intrinsics;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieComposition;

import com.airbnb.lottie.LottieAnimationView;
import com.gartedex.ui.dashboard.ui.home.HomeFragment;

import app.databinding.HomeBinding;


/**
 * Once the composition loads, it is applied to the wait animation view, and then f is called on
 * that view.
 */
public final class HomeLottieListener implements LottieListener<LottieComposition> {
    public final HomeFragment fragment;

    @Override
    public final void onResult(LottieComposition obj) {
        HomeFragment fragment = this.fragment;
        final LottieComposition composition = obj;
        final int i = HomeFragment.TAG_ID;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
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
                lottieAnimationView2.playAnimation();
            }
        }
    }

    public HomeLottieListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
