/*
 * Deferred task that, when run, shrinks the home screen's status text out of view only if the VPN
 * is still in the CONNECTING state at that moment. A state change before it runs therefore cancels
 * the effect.
 */
package app.dashboard.listeners;

import android.view.View;

import com.gartedex.ui.dashboard.ui.home.HomeFragment;

import app.animation.ViewAnimations;
import app.databinding.HomeBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectingStatusRunnable implements Runnable {
    public final HomeFragment fragment;

    @Override // java.lang.Runnable
    public final void run() {
        HomeFragment homeFragment = this.fragment;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        if (homeFragment.isVpnState("CONNECTING")) {
            HomeBinding homeBinding = (HomeBinding) homeFragment.binding;
            // The binding is null once the fragment's view is gone, and then nothing is animated.
            if (homeBinding != null) {
                View statusText = homeBinding.statusText;
                if (statusText != null) {
                    ViewAnimations.scaleOut(statusText, null, 1);
                }
            }
        }
    }

    public ConnectingStatusRunnable(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
