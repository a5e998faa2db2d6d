/*
 * Zero-argument callback that calls the home view model's logout with "WireGuard" and then, one
 * second later, runs a HomeTaskRunnable for the fragment with the argument 1.
 */
package app.dashboard.listeners;

import android.os.Handler;

import com.gartedex.ui.dashboard.ui.home.HomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WireGuardSelectLambda extends Lambda<Unit> implements Function0<Unit> {
    public final HomeFragment fragment;

    @Override // Function0
    public final Unit invoke() {
        HomeFragment homeFragment = this.fragment;
        homeFragment.getViewModel().logout("WireGuard");
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(new HomeTaskRunnable(this.fragment, 1), 1000L);
        return Unit.INSTANCE;
    }

    public WireGuardSelectLambda(HomeFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
