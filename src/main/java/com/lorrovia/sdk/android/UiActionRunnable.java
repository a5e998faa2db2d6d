/*
 * Carries one of three deferred actions chosen by the constructor: fetching configurations through
 * AtomManager, finishing a bottom sheet's item load, or updating the home screen's IP text to the
 * connected-state string. Each action reads the receiver's fields when run() executes, not when
 * the runnable is built, so bindings or view models may differ from construction time.
 */
package com.lorrovia.sdk.android;

import android.widget.TextView;

import com.lorrovia.sdk.android.data.callbacks.CollectionCallback;
import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.auth.signup.inapppurchase.billing.BillingViewModel;
import com.gartedex.ui.bottomsheetfragment.BottomSheetViewModel;
import com.gartedex.ui.dashboard.ui.home.HomeFragment;

import app.animation.ViewAnimations;
import app.databinding.HomeBinding;

import extensions.ExtensionsKt;

import java.util.List;

public final class UiActionRunnable implements Runnable {
    /** Selects which action run() performs. */
    public final int kind;
    public final Object receiver;
    public final Object argument;

    @Override
    public final void run() {
        // The constructors set only kinds 0, 3 and 4, and kind 4 reaches the default branch.
        switch (kind) {
            case 0:
                ((AtomManager) receiver).fetchConfigurations((CollectionCallback) argument);
                return;
            case 3:
                {
                    BottomSheetViewModel bottomSheetViewModel = (BottomSheetViewModel) receiver;
                    List list = (List) argument;
                    BillingViewModel billingViewModel = bottomSheetViewModel.billingViewModel;
                    // With no billing view model the item list is dropped, but loading is still
                    // ended below.
                    if (billingViewModel != null) {
                        billingViewModel.billingClientLifecycle.setSelectedItems(list);
                    }
                    // Set unconditionally, so isLoading becomes false even when no billing view
                    // model was present.
                    bottomSheetViewModel.isLoading.setValue(Boolean.FALSE);
                    return;
                }
            default:
                {
                    HomeFragment homeFragment = (HomeFragment) receiver;
                    androidx.fragment.app.FragmentActivity activity = (androidx.fragment.app.FragmentActivity) argument;
                    // binding can be null. Each of the three steps re-reads it and skips itself on
                    // null instead of throwing, so the text, animation and color updates are
                    // independent.
                    HomeBinding homeBinding = homeFragment.binding;
                    TextView textView = homeBinding == null ? null : homeBinding.ipText;
                    if (textView != null) {
                        textView.setText(homeFragment.getString(R.string.state_vpn_connected));
                    }
                    HomeBinding animationBinding = homeFragment.binding;
                    if (animationBinding != null) {
                        TextView animatedText = animationBinding.ipText;
                        if (animatedText != null) {
                            ViewAnimations.scaleIn(animatedText, false, 0, null, 7);
                        }
                    }
                    HomeBinding colorBinding = homeFragment.binding;
                    if (colorBinding != null) {
                        TextView coloredText = colorBinding.ipText;
                        if (coloredText != null) {
                            // The color is resolved from colorTertiary in the passed activity's
                            // theme, not from the fragment.
                            coloredText.setTextColor(ExtensionsKt.getColorFromAttr(activity, R.attr.colorTertiary));
                        }
                    }
                    return;
                }
        }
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

    public UiActionRunnable(HomeFragment homeFragment, androidx.fragment.app.FragmentActivity activity) {
        kind = 4;
        receiver = homeFragment;
        argument = activity;
    }
}
