/*
 * Lottie success listener that shows a loaded composition in the home fragment's wait animation
 * and starts playing it. The fragment's binding is read afresh for each step, so a view that has
 * been torn down is skipped instead of dereferenced.
 */
package app.dashboard.listeners;

import kotlin.jvm.internal.Intrinsics;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieComposition;

import com.airbnb.lottie.LottieAnimationView;
import com.gartedex.ui.dashboard.ui.home.HomeFragment;

import app.databinding.HomeBinding;


/**
 * Once the composition loads, it is applied to the wait animation view, which then plays it.
 */
public final class HomeLottieListener implements LottieListener<LottieComposition> {
    public final HomeFragment fragment;

    @Override
    public final void onResult(LottieComposition composition) {
        HomeFragment fragment = this.fragment;
        // A null fragment throws here, before the binding is touched.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        HomeBinding binding = fragment.binding;
        if (binding != null) {
            LottieAnimationView lottieAnimationView = binding.waitAnimation;
            if (lottieAnimationView != null) {
                lottieAnimationView.setComposition(composition);
            }
        }
        // The binding is looked up again rather than reused, so playback starts only if the view
        // still exists after the composition has been set.
        final HomeBinding binding2 = fragment.binding;
        if (binding2 != null) {
            final LottieAnimationView lottieAnimationView = binding2.waitAnimation;
            if (lottieAnimationView != null) {
                lottieAnimationView.playAnimation();
            }
        }
    }

    public HomeLottieListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
