/*
 * Reacts to upgrade-cart results on the plans bottom sheet. A success switches the sheet to its
 * loading state and fills the checkout panel with price, total, card ending, billing period and
 * upgrade-to text, but only while the panel's upgrade button is visible. An API error dismisses
 * the sheet, while null or any other state does nothing. Every access to the checkout binding
 * throws if the binding was never assigned.
 */
package app.upgrade;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import api.response.BillingInfo;
import api.response.CartDetailResponse;
import api.response.Currency;


import com.gartedex.huawei.free.vpn.proxy.R;

import kotlin.jvm.internal.Intrinsics;

public final class UpgradeStateObserver implements Observer {
    public final View view;
    public final PlansBottomSheetFragment fragment;

    public UpgradeStateObserver(PlansBottomSheetFragment plansBottomSheetFragment, View view) {
        this.fragment = plansBottomSheetFragment;
        this.view = view;
    }

    @Override
    public final void onChanged(Object object) {
        PlansBottomSheetFragment plansBottomSheetFragment = this.fragment;
        View view = this.view;
        UpgradeState state = (UpgradeState) object;
        // Fallback for a missing card ending, so the card-number line shows an empty value.
        String str = "";
        if (state != null) {
            if (state instanceof UpgradeState.UpgradeSuccess) {
                CartDetailResponse cartDetails = ((UpgradeState.UpgradeSuccess) state).cartDetails;
                // The next branch tests for visibility 0, which is View.VISIBLE; with the upgrade
                // button hidden or gone, the success is ignored.
                if (plansBottomSheetFragment.checkoutUpgradeBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("checkoutUpgradeBinding");
                    throw null;
                } else if (plansBottomSheetFragment.checkoutUpgradeBinding.btnUpdgrade.getVisibility() == 0) {
                    // Turns on the loading state, excluding no view.
                    plansBottomSheetFragment.setLoadingState(true, null);
                    String planUnit = cartDetails.getPlanUnit();
                    // A null unit becomes an empty string for the plan_title argument.
                    if (planUnit == null) {
                        planUnit = "";
                    }
                    Integer planLength = cartDetails.getPlanLength();
                    // A missing plan length shows as 0.
                    int intValue = planLength == null ? 0 : planLength.intValue();
                    StringBuilder sb = new StringBuilder();
                    Currency currency = cartDetails.getCurrency();
                    sb.append(currency == null ? null : currency.getSymbol());
                    Currency currency2 = cartDetails.getCurrency();
                    sb.append(String.valueOf(currency2 == null ? null : currency2.getUnitAmount()));
                    // Symbol then amount with no space, so symbol "$" and amount 9.99 give
                    // "$9.99".
                    String sb2 = sb.toString();
                    if (plansBottomSheetFragment.checkoutUpgradeBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("checkoutUpgradeBinding");
                        throw null;
                    }
                    plansBottomSheetFragment.checkoutUpgradeBinding.txtPlanPrice.setText(sb2);
                    if (plansBottomSheetFragment.checkoutUpgradeBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("checkoutUpgradeBinding");
                        throw null;
                    }
                    // Plan price and total show the same string.
                    plansBottomSheetFragment.checkoutUpgradeBinding.txtTotalPrice.setText(sb2);
                    if (plansBottomSheetFragment.checkoutUpgradeBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("checkoutUpgradeBinding");
                        throw null;
                    }
                    TextView textView = plansBottomSheetFragment.checkoutUpgradeBinding.txtCardNumber;
                    Object[] objArr = new Object[1];
                    BillingInfo billingInfo = cartDetails.getBillingInfo();
                    String lastFour = billingInfo == null ? null : billingInfo.getLastFour();
                    if (lastFour != null) {
                        str = lastFour;
                    }
                    objArr[0] = str;
                    // The card ending is the single format argument of txt_card_number.
                    textView.setText(plansBottomSheetFragment.getString(R.string.txt_card_number, objArr));
                    if (plansBottomSheetFragment.checkoutUpgradeBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("checkoutUpgradeBinding");
                        throw null;
                    }
                    // Start and end are joined with " - " exactly as the response gives them.
                    plansBottomSheetFragment.checkoutUpgradeBinding.txtBillingPeriod.setText(cartDetails.getStartsAt() + " - " + cartDetails.getEndsAt());
                    if (plansBottomSheetFragment.checkoutUpgradeBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("checkoutUpgradeBinding");
                        throw null;
                    }
                    TextView textView2 = plansBottomSheetFragment.checkoutUpgradeBinding.txtUpgradeTo;
                    // Nested formatting: with length 12 and unit "month", plan_title is formatted
                    // with "month" and prefixed by "12 ", and that text fills txt_upgrade_to. The
                    // inner string comes from the view's resources.
                    textView2.setText(plansBottomSheetFragment.getString(R.string.txt_upgrade_to, intValue + " " + view.getResources().getString(R.string.plan_title, planUnit)));
                }
            } else if (state instanceof UpgradeState.UpgradeError.UpgradeApiError) {
                // Dismisses even after the fragment's state was saved, where plain dismiss would
                // throw.
                plansBottomSheetFragment.dismissAllowingStateLoss();
            }
        }
    }
}
