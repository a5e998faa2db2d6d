/*
 * Lottie success listener that puts a loaded composition into the home fragment's connect
 * animation and starts it. Both the fragment and the composition are null-checked first, and the
 * binding is re-read for each step so a destroyed view is skipped.
 */
package app.dashboard.listeners;

import kotlin.jvm.internal.Intrinsics;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieComposition;

import com.airbnb.lottie.LottieAnimationView;
import com.gartedex.ui.dashboard.ui.home.HomeFragment;

import app.databinding.HomeBinding;


/**
 * Once the animation composition loads, it is applied to the connect animation view, which then
 * plays it.
 */
public final class PortForwardingLottieListener implements LottieListener<LottieComposition> {
    public final HomeFragment fragment;

    @Override
    public final void onResult(LottieComposition composition) {
        HomeFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null composition throws here, so a failed load must go to a separate failure listener.
        Intrinsics.checkNotNullParameter(composition, "it");

        HomeBinding binding = fragment.binding;
        if (binding != null) {
            LottieAnimationView lottieAnimationView = binding.connectAnimation;
            if (lottieAnimationView != null) {
                lottieAnimationView.setComposition(composition);
            }
        }

        // Playback starts only after the composition is set, and only if the view still exists at
        // that point.
        HomeBinding binding2 = fragment.binding;
        if (binding2 != null) {
            LottieAnimationView lottieAnimationView = binding2.connectAnimation;
            if (lottieAnimationView != null) {
                lottieAnimationView.playAnimation();
            }
        }
    }

    public PortForwardingLottieListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
