/*
 * Binds the checkout upgrade layout. Seventeen views found by id and four slots without an id
 * entry fill a 21-slot array, which the constructor hands to the base binding with null for two
 * view arguments. There are no variables, so the only work in executeBindings is to set three
 * labels to their string resources followed by a colon on a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.gartedex.huawei.free.vpn.proxy.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class UpgradeDetailsAltBinding extends CheckoutUpgradeBinding {

    /**
     * Slots 4 to 20 are looked up by id. Slot 7 uses the divider id from the pay library's
     * resource class, and in this variant the two divider views go to the fourth and fifth base
     * arguments.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvUsername, 4);
        sViewsWithIds.put(R.id.tvMonths, 5);
        sViewsWithIds.put(R.id.tvPeriod, 6);
        sViewsWithIds.put(com.huawei.hms.pay.R.id.divider, 7);
        sViewsWithIds.put(R.id.tvUpgradePeriod, 8);
        sViewsWithIds.put(R.id.tvUpgradePrice, 9);
        sViewsWithIds.put(R.id.text001, 10);
        sViewsWithIds.put(R.id.divider2, 11);
        sViewsWithIds.put(R.id.textTotal, 12);
        sViewsWithIds.put(R.id.tvTotalPrice, 13);
        sViewsWithIds.put(R.id.imgCard, 14);
        sViewsWithIds.put(R.id.tvCardNumber, 15);
        sViewsWithIds.put(R.id.btnUpdgrade, 16);
        sViewsWithIds.put(R.id.tv, 17);
        sViewsWithIds.put(R.id.lv_policy, 18);
        sViewsWithIds.put(R.id.tv_service_terms, 19);
        sViewsWithIds.put(R.id.tv_policy, 20);
    }

    public long mDirtyFlags = -1L;

    public UpgradeDetailsAltBinding(DataBindingComponent bindingComponent, View root) {
        // 21 slots: 0 is the root ConstraintLayout, 1 to 3 have no id entry, and 4 to 20 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    private UpgradeDetailsAltBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                ,(MaterialButton) bindings[16]
                ,(ConstraintLayout) bindings[0]
                ,(View) bindings[7]
                ,(View) bindings[11]
                ,(ImageView) bindings[14]
                ,null
                ,null
                ,(LinearLayout) bindings[18]
                ,(TextView) bindings[10]
                ,(TextView) bindings[12]
                ,(TextView) bindings[1]
                ,(TextView) bindings[2]
                ,(TextView) bindings[3]
                ,(TextView) bindings[17]
                ,(TextView) bindings[15]
                ,(TextView) bindings[5]
                ,(TextView) bindings[6]
                ,(View) bindings[20]
                ,(View) bindings[19]
                ,(TextView) bindings[13]
                ,(TextView) bindings[8]
                ,(TextView) bindings[9]
                ,(TextView) bindings[4]
        );
        // These four views lose their layout tags; the last three are the labels written in
        // executeBindings.
        this.containerProceedUpgrade.setTag(null);
        this.billingCycleLabel.setTag(null);
        this.usernameLabel.setTag(null);
        this.periodLabel.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only flag is the full rebind. No setter sets flags, so the labels are rewritten
            // only after invalidateAll.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Strings come from each label's own resources, so they follow the current configuration.
        // Example: if billing_cycle resolves to "Billing cycle", the label reads "Billing cycle:".
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setText(this.billingCycleLabel, this.billingCycleLabel.getResources().getString(R.string.billing_cycle)+":");
            TextViewBindingAdapter.setText(this.usernameLabel, this.usernameLabel.getResources().getString(R.string.username)+":");
            TextViewBindingAdapter.setText(this.periodLabel, this.periodLabel.getResources().getString(R.string.txt_period)+":");
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no variables: every id is accepted, as the generated code does
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // no observable fields
        return false;
    }
}
