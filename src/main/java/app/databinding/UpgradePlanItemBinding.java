/*
 * Turns an UpgradePlan into the card's background, its title and three text fields. setUpgradePlan
 * stores the plan and sets a dirty bit, invalidateAll sets the full-rebind bit, and
 * executeBindings takes both bits under this object's lock before computing and writing every
 * view. The plan must be set before bindings run, because the view updates pass it to
 * Intrinsics.checkNotNullParameter, which throws on null.
 */
package app.databinding;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartedex.huawei.free.vpn.proxy.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import api.response.Currency;
import api.response.UpgradePlan;

public class UpgradePlanItemBinding extends UpgradePlanBinding {

    /**
     * Bit 0x1 marks a new plan and bit 0x2 a full rebind. Either one makes executeBindings refresh
     * all five views.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public UpgradePlanItemBinding(DataBindingComponent bindingComponent, View root) {
        // No ID map is passed: all six slots are found through binding tags, and the constructor
        // clears each of those tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private UpgradePlanItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (com.google.android.material.card.MaterialCardView) bindings[1],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[5]);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.cardView.setTag(null);
        this.planTitle.setTag(null);
        this.priceView.setTag(null);
        this.descriptionView.setTag(null);
        this.saveView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setUpgradePlan(UpgradePlan UpgradePlan) {
        this.mUpgradePlan = UpgradePlan;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 10 is the plan variable's ID, matched by setVariable.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags together keeps a plan set during the bind from being
            // lost.
            mDirtyFlags = 0;
        }
        UpgradePlan upgradePlan = mUpgradePlan;
        String upgradePlanBillingCycle = null;
        long changed = dirtyFlags & 0x3L;
        String saveText;
        String priceText;
        if (changed != 0) {
            Currency upgradePlanPricing;
            String upgradePlanDiscountPercentage;
            // A null plan leaves the billing cycle, currency and discount as null.
            if (upgradePlan != null) {
                upgradePlanBillingCycle = upgradePlan.getBillingCycle();
                upgradePlanPricing = upgradePlan.getCurrency();
                upgradePlanDiscountPercentage = upgradePlan.getDiscountPercentage();
            } else {
                upgradePlanPricing = null;
                upgradePlanDiscountPercentage = null;
            }
            String upgradePlanPricingCurrencySymbol = null;
            Double upgradePlanPricingUnitAmount;
            if (upgradePlanPricing != null) {
                upgradePlanPricingCurrencySymbol = upgradePlanPricing.getSymbol();
                upgradePlanPricingUnitAmount = upgradePlanPricing.getUnitAmount();
            } else {
                upgradePlanPricingUnitAmount = null;
            }
            // The discount is passed as a format argument to the desc_save string.
            saveText = this.saveView.getResources().getString(R.string.desc_save, upgradePlanDiscountPercentage);
            // String concatenation joins symbol and amount; for example, symbol "$" and amount
            // 4.99 give "$4.99".
            priceText = upgradePlanPricingCurrencySymbol + upgradePlanPricingUnitAmount;
        } else {
            priceText = null;
            saveText = null;
        }

        if (changed != 0) {
            FrameLayout card = this.cardView;
            Intrinsics.checkNotNullParameter(card, "view");
            Intrinsics.checkNotNullParameter(upgradePlan, "upgradePlan");
            card.getContext();
            // Selected plans get the stroked background, and the others get the unselected
            // variant.
            if (upgradePlan.isSelected()) {
                card.setBackgroundResource(R.drawable.bg_round_upgrade_plan_stroke);
            } else {
                card.setBackgroundResource(R.drawable.bg_round_upgrade_plan_stroke_unselected);
            }

            TextView title = this.planTitle;
            Intrinsics.checkNotNullParameter(title, "view");
            Intrinsics.checkNotNullParameter(upgradePlan, "upgradePlan");
            String upgradePlanUnit = upgradePlan.getUnit();
            // A null unit is treated as empty, and an empty unit shows the loading text instead of
            // a title.
            if (upgradePlanUnit == null) {
                upgradePlanUnit = "";
            }
            Integer upgradePlanLength = upgradePlan.getLength();
            // A null length counts as 0. For length 3 and unit "month", the title is "3 " followed
            // by plan_title formatted with "month".
            int length = upgradePlanLength == null ? 0 : upgradePlanLength.intValue();
            title.setText(upgradePlanUnit.length() == 0
                    ? title.getResources().getString(R.string.loading_text)
                    : length + " " + title.getResources().getString(R.string.plan_title, upgradePlanUnit));

            // The billing cycle goes into priceView and the symbol-plus-amount text into
            // descriptionView, with the discount text in saveView.
            TextViewBindingAdapter.setText(this.priceView, upgradePlanBillingCycle);
            TextViewBindingAdapter.setText(this.descriptionView, priceText);
            TextViewBindingAdapter.setText(this.saveView, saveText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only ID 10 is handled; other IDs return false.
        if (10 == variableId) {
            setUpgradePlan((UpgradePlan) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // no observable fields
        return false;
    }
}
