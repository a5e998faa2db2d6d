package com.lorrovia.sdk.android;

import android.app.Activity;
import android.widget.TextView;

import com.lorrovia.sdk.android.data.callbacks.CollectionCallback;
import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.auth.signup.inapppurchase.billing.BillingViewModel;
import com.gartedex.ui.bottomsheetfragment.BottomSheetViewModel;
import com.gartedex.ui.dashboard.ui.home.HomeFragment;

import app.animation.ViewAnimations;
import app.databinding.HomeBinding;

import ec.r_2;

import fc.n_2;

import java.util.List;

import lk.o_2;

import app.speedtest.model2.ComponentBuilder;

/**
 * Runs one action chosen by kind. Each branch casts receiver and argument to the types its
 * constructor stored.
 */
public final class UiActionRunnable implements Runnable {
    /** Selects which action run() performs. */
    public final int kind;
    public final Object receiver;
    public final Object argument;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AtomManager.doFetchAllConfigurations((AtomManager) receiver, (CollectionCallback) argument);
                return;
            case 1:
                {
                    Activity activity = (Activity) receiver;
                    Runnable callback = (Runnable) argument;
                    // The fragment is looked up by tag, so repeated calls reuse one instance
                    // instead of adding another.
                    zb.e_2.c_2 fragment = zb.e_2.b(zb.e_2.c_2.class,
                            activity.getFragmentManager().findFragmentByTag("FirestoreOnStopObserverFragment"),
                            "FirestoreOnStopObserverFragment");
                    // A fragment that is being removed counts as absent and is replaced by a new
                    // one.
                    if (fragment == null || fragment.isRemoving()) {
                        fragment = new zb.e_2.c_2();
                        // commitAllowingStateLoss lets the add go through even after the activity
                        // saved its state.
                        activity.getFragmentManager().beginTransaction().add(fragment, "FirestoreOnStopObserverFragment")
                                .commitAllowingStateLoss();
                        // Runs the pending add now, so the fragment is attached before the
                        // callback is registered on it.
                        activity.getFragmentManager().executePendingTransactions();
                    }
                    zb.e_2.b_2 callbacks = fragment.a;
                    // Adding under the holder's lock keeps it from interleaving with other code
                    // synchronized on the same object.
                    synchronized (callbacks) {
                        callbacks.a.add(callback);
                    }
                    return;
                }
            case 2:
                {
                    r_2 provider = (r_2) receiver;
                    o_2 channel = (o_2) argument;
                    n_2.a(n_2.b_2.DEBUG, "GrpcCallProvider", "connectivityAttemptTimer elapsed. Resetting the channel.",
                            new Object[0]);
                    provider.a();
                    fc.c_2 queue = provider.b;
                    // The reset is queued rather than run inline. ListenerTask with these
                    // arguments runs as kind 2.
                    ListenerTask resetTask = new ListenerTask(provider, channel);
                    queue.a(new fc.b_2(resetTask));
                    return;
                }
            case 3:
                {
                    BottomSheetViewModel bottomSheetViewModel = (BottomSheetViewModel) receiver;
                    List list = (List) argument;
                    BillingViewModel billingViewModel = bottomSheetViewModel.billingViewModel;
                    // With no billing view model the query is skipped, but loading is still
                    // cleared.
                    if (billingViewModel != null) {
                        billingViewModel.billingClientLifecycle.querySkuDetails(list);
                    }
                    bottomSheetViewModel.isLoading.k(Boolean.FALSE);
                    return;
                }
            default:
                {
                    HomeFragment homeFragment = (HomeFragment) receiver;
                    androidx.fragment.app.n_2 activity = (androidx.fragment.app.n_2) argument;
                    // The binding is fetched and null-checked before each step, so a step is
                    // skipped whenever the binding is null.
                    HomeBinding homeBinding = (HomeBinding) homeFragment.binding;
                    TextView textView = homeBinding == null ? null : homeBinding.ipText;
                    if (textView != null) {
                        textView.setText(homeFragment.getString(R.string.state_vpn_connected));
                    }
                    HomeBinding homeBinding2 = (HomeBinding) homeFragment.binding;
                    if (homeBinding2 != null) {
                        TextView animatedText = homeBinding2.ipText;
                        if (animatedText != null) {
                            ViewAnimations.scaleIn(animatedText, false, 0, null, 7);
                        }
                    }
                    HomeBinding homeBinding3 = (HomeBinding) homeFragment.binding;
                    if (homeBinding3 != null) {
                        TextView textView2 = homeBinding3.ipText;
                        if (textView2 != null) {
                            // The colour comes from the theme attribute, resolved against the
                            // activity passed in.
                            textView2.setTextColor(ComponentBuilder.getColorFromAttr(activity, R.attr.colorTertiary, null, false, 6));
                        }
                    }
                    return;
                }
        }
    }

    public UiActionRunnable(Activity activity, Runnable runnable) {
        kind = 1;
        receiver = activity;
        argument = runnable;
    }

    public UiActionRunnable(AtomManager atomManager, CollectionCallback collectionCallback) {
        kind = 0;
        receiver = atomManager;
        argument = collectionCallback;
    }

    public UiActionRunnable(BottomSheetViewModel bottomSheetViewModel, List list) {
        kind = 3;
        receiver = bottomSheetViewModel;
        argument = list;
    }

    public UiActionRunnable(HomeFragment homeFragment, androidx.fragment.app.n_2 activity) {
        kind = 4;
        receiver = homeFragment;
        argument = activity;
    }

    public UiActionRunnable(r_2 provider, o_2 channel) {
        kind = 2;
        receiver = provider;
        argument = channel;
    }
}
