/*
 * Single-method callback that receives an InAppPurchaseFragment, for code that needs a reference
 * to that fragment.
 */
package app.ui.callbacks;

import com.gartedex.ui.auth.signup.inapppurchase.InAppPurchaseFragment;

public interface InAppPurchaseCallback {
    public void onFragmentAttached(InAppPurchaseFragment fragment);
}
