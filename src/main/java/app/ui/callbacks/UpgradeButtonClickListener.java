/*
 * Click handler for the upgrade button. When autoSubscribe is on, it starts a purchase of the
 * selected plan; otherwise it shows a cancelable warning dialog whose positive button offers to
 * talk to support.
 */
package app.ui.callbacks;

import android.view.View;

import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.auth.signup.inapppurchase.InAppPurchaseFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class UpgradeButtonClickListener implements View.OnClickListener {
    public final InAppPurchaseFragment fragment;

    public UpgradeButtonClickListener(InAppPurchaseFragment inapppurchasefragment) {
        this.fragment = inapppurchasefragment;
    }

    @Override
    public final void onClick(View view) {
        InAppPurchaseFragment inapppurchasefragment = this.fragment;
        if (inapppurchasefragment.autoSubscribe) {
            // selectedPlan is passed as it is, including null when nothing has been chosen.
            inapppurchasefragment.getPurchaseViewModel().purchase(inapppurchasefragment.selectedPlan);
            return;
        }
        // The dialog has only a positive button, so it is otherwise dismissed by cancelling.
        new MaterialAlertDialogBuilder(inapppurchasefragment.requireActivity()).setTitle(inapppurchasefragment.getString(R.string.warning)).setMessage(inapppurchasefragment.getString(R.string.iap_disabled_description)).setCancelable(true).setPositiveButton(inapppurchasefragment.getString(R.string.cta_talk_to_support), new DialogClickListener(inapppurchasefragment)).create().show();
    }
}
