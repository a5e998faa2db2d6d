/*
 * Back-press handler that starts enabled and hands every back press to the wrapped
 * InAppPurchaseFragment, always passing true to its handleBackPress.
 */
package app.ui.callbacks;

import androidx.activity.OnBackPressedCallback;

import com.gartedex.ui.auth.signup.inapppurchase.InAppPurchaseFragment;

public final class BackPressCallback extends OnBackPressedCallback {
    public final InAppPurchaseFragment fragment;

    public BackPressCallback(InAppPurchaseFragment inapppurchasefragment) {
        // Passing true enables the callback at once, so it intercepts back presses as soon as it
        // is registered.
        super(true);
        this.fragment = inapppurchasefragment;
    }

    @Override
    public void handleOnBackPressed() {
        InAppPurchaseFragment inapppurchasefragment = this.fragment;
        inapppurchasefragment.handleBackPress(true);
    }
}
