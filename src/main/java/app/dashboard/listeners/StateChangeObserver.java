/*
 * Observer that passes every emitted AuthState, together with the fragment's current view model,
 * to the home fragment's handleAuthState. A null emission makes the not-null check throw before
 * the fragment is called.
 */
package app.dashboard.listeners;

import androidx.lifecycle.Observer;

import com.gartedex.ui.dashboard.ui.home.HomeFragment;

import app.connect.AuthState;
import kotlin.jvm.internal.Intrinsics;

public final class StateChangeObserver implements Observer<AuthState> {
    public final HomeFragment fragment;

    public StateChangeObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(AuthState authState) {
        HomeFragment homeFragment = this.fragment;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(authState, "it");
        homeFragment.handleAuthState(authState, homeFragment.getViewModel());
    }
}
