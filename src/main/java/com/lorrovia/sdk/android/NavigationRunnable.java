/*
 * Bundles one of three deferred actions with its receiver and argument: fetching a collection
 * through AtomManager, calling b on an r_2 with an o_2, or storing a NavHostFragment lookup for a
 * LocationsFragment. The argument types of the constructor choose the kind, and run() casts both
 * fields back to those types.
 */
package com.lorrovia.sdk.android;

import androidx.navigation.fragment.NavHostFragment;

import com.lorrovia.sdk.android.data.callbacks.CollectionCallback;
import com.gartedex.ui.locations.ui.LocationsFragment;

import ec.r_2;

import lk.o_2;

import kotlin.support.x_2;

public final class NavigationRunnable implements Runnable {
    /** Selects which action run() performs. */
    public final int kind;
    public final Object receiver;
    public final Object argument;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Uses the static doFetchCollection helper and passes the manager explicitly
                // instead of making an instance call.
                AtomManager.doFetchCollection((AtomManager) receiver, (CollectionCallback) argument);
                return;
            case 1:
                ((r_2) receiver).b((o_2) argument);
                return;
            default:
                {
                    x_2 navController = (x_2) receiver;
                    LocationsFragment locationsFragment = (LocationsFragment) argument;
                    // Writes the result of NavHostFragment.g for the fragment into field a of the
                    // x_2 receiver; run() returns nothing to the caller.
                    navController.a = NavHostFragment.g(locationsFragment);
                    return;
                }
        }
    }

    public NavigationRunnable(AtomManager atomManager, CollectionCallback collectionCallback) {
        kind = 0;
        this.receiver = atomManager;
        this.argument = collectionCallback;
    }

    public NavigationRunnable(r_2 provider, o_2 channel) {
        kind = 1;
        this.receiver = provider;
        this.argument = channel;
    }

    public NavigationRunnable(x_2 navController, LocationsFragment locationsFragment) {
        kind = 2;
        this.receiver = navController;
        this.argument = locationsFragment;
    }
}
