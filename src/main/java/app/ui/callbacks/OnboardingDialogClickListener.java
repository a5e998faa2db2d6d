/*
 * Dialog click listener that branches on a flag captured when it is created. With an account, it
 * asks the fragment to check permission before navigating to user onboarding; otherwise it closes
 * the hosting activity.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.navigation.ActionOnlyNavDirections;

import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.auth.signup.inapppurchase.InAppPurchaseFragment;

public final class OnboardingDialogClickListener implements DialogInterface.OnClickListener {
    public final boolean hasAccount;
    public final InAppPurchaseFragment fragment;

    public OnboardingDialogClickListener(boolean bl, InAppPurchaseFragment inapppurchasefragment) {
        this.hasAccount = bl;
        this.fragment = inapppurchasefragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The pressed button index is ignored; both outcomes depend only on hasAccount.
        boolean bl = this.hasAccount;
        InAppPurchaseFragment inapppurchasefragment = this.fragment;
        if (bl) {
            inapppurchasefragment.checkPermission(new ActionOnlyNavDirections(R.id.action_to_userOnBoardingFragment), R.id.inAppPurchaseFragment);
            return;
        }
        Activity activity = inapppurchasefragment.getActivity();
        // getActivity returns null once the fragment is detached, and in that case nothing is
        // closed.
        if (activity == null) return;
        activity.finish();
    }
}
