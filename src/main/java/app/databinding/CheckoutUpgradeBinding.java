package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Base of the checkout details (layout_checkout_upgrade): UpgradeDetailsBinding and
 * UpgradeDetailsAltBinding. Each layout has one of the two divider pairs, the other is null. The
 * fields carry the names the upgrade sheet reads; the three labels are bound from resources.
 */
public abstract class CheckoutUpgradeBinding extends ViewDataBinding {
    public final MaterialButton btnUpdgrade;
    public final ConstraintLayout containerProceedUpgrade;
    public final ImageView imgCard;
    public final LinearLayout lvPolicy;
    public final TextView txtUpgradeTo;
    public final TextView textTotal;
    public final TextView billingCycleLabel;
    public final TextView usernameLabel;
    public final TextView periodLabel;
    public final TextView txtCardNumber;
    public final TextView tvPlanDuration;
    public final TextView txtBillingPeriod;
    public final TextView txtTotalPrice;
    public final TextView tvUpgradePeriod;
    public final TextView txtPlanPrice;
    public final TextView tvUsername;

    public CheckoutUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton btnUpdgrade, ConstraintLayout contentLayout, View divider, View divider2,
            ImageView imgCard, View logoutDivider, View logoutDivider2, LinearLayout lvPolicy,
            TextView text001, TextView textTotal, TextView billingCycleLabel, TextView usernameLabel,
            TextView periodLabel, TextView tv, TextView tvCardNumber, TextView tvMonths, TextView tvPeriod,
            View tvPolicy, View tvServiceTerms, TextView tvTotalPrice, TextView tvUpgradePeriod,
            TextView tvUpgradePrice, TextView tvUsername) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnUpdgrade = btnUpdgrade;
        this.containerProceedUpgrade = contentLayout;
        this.imgCard = imgCard;
        this.lvPolicy = lvPolicy;
        this.txtUpgradeTo = text001;
        this.textTotal = textTotal;
        this.billingCycleLabel = billingCycleLabel;
        this.usernameLabel = usernameLabel;
        this.periodLabel = periodLabel;
        this.txtCardNumber = tvCardNumber;
        this.tvPlanDuration = tvMonths;
        this.txtBillingPeriod = tvPeriod;
        this.txtTotalPrice = tvTotalPrice;
        this.tvUpgradePeriod = tvUpgradePeriod;
        this.txtPlanPrice = tvUpgradePrice;
        this.tvUsername = tvUsername;
    }
}
