/*
 * Observer that copies a Boolean flag into the fragment's autoSubscribe field, which
 * UpgradeButtonClickListener checks to choose between buying directly and showing a warning.
 */
package app.ui.callbacks;

import androidx.lifecycle.Observer;

import com.gartedex.ui.auth.signup.inapppurchase.InAppPurchaseFragment;

public final class PremiumFlagObserver implements Observer<Object> {
    public final InAppPurchaseFragment fragment;

    public PremiumFlagObserver(InAppPurchaseFragment inapppurchasefragment) {
        this.fragment = inapppurchasefragment;
    }

    @Override
    public final void onChanged(Object object) {
        InAppPurchaseFragment inapppurchasefragment = this.fragment;
        Boolean value = (Boolean) object;
        // A null emission keeps the previous flag value.
        if (value == null) return;
        inapppurchasefragment.autoSubscribe = value;
    }
}
