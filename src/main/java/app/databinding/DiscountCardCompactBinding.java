/*
 * Compact counterpart of the discount plan card binding. setItem() records a StorePlan and flags
 * it. executeBindings() takes a locked snapshot of the flags, derives the badge text, the badge
 * and title visibility and the exclusive flag from the plan, and writes them with the plan
 * adapters. Any set bit among 0x1 and 0x2 rewrites all bound views in one pass. The constructor
 * fills nine slots, hands seven views to AbstractItemCardBinding, keeps slot 3 itself, tags the
 * root and requests the first rebind.
 */
package app.databinding;

import app.binding.StorePlanAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import views.ViewUtils;
import app.store.StorePlan;
import com.gartedex.huawei.free.vpn.proxy.R;

public class DiscountCardCompactBinding extends AbstractItemCardBinding  {

    /**
     * One explicit entry: guideline2 at slot 8. mapBindings() places the other bound views into
     * slots 1 to 7 without entries here.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline2, 8);
    }
    public final com.google.android.material.card.MaterialCardView mboundView3;

    public DiscountCardCompactBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root container, slots 1 to 7 are the written views, and slot 8 is the
        // guideline.
        this(bindingComponent, root, 0, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private DiscountCardCompactBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Object[] bindings) {
        super(bindingComponent, root, localFieldCount
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // The card in slot 3 is not among the superclass arguments, so it lives in this class's
        // own field.
        this.mboundView3 = (com.google.android.material.card.MaterialCardView) bindings[3];
        this.mboundView3.setTag(null);
        this.itemCard.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.durationText.setTag(null);
        this.badgeText.setTag(null);
        this.titleText.setTag(null);
        // The binding is stored on the root before invalidateAll(), so it is reachable from the
        // view once the rebind is requested.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(StorePlan Item) {
        // Stored before the flag is set, so a executeBindings() that sees 0x1 reads the new item.
        this.item = Item;
        synchronized(this) {
            // Added with OR rather than assigned, so a pending full-rebind bit survives alongside
            // the item bit.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property id 9, which is also the only id setVariable() accepts.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one synchronized block lets a setItem() during the writes
            // below leave a fresh flag for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A single read of the field keeps this pass consistent even if the item is replaced
        // concurrently.
        StorePlan item = this.item;
        String discountText = null;
        int isExclusive = 0;
        int titleVisibility = 0;
        boolean badgeVisible = false;

        if ((dirtyFlags & 0x3L) != 0) {
                String discount = null;
                String introductoryPrice = null;
                // A null plan leaves every derived value at its default. The exclusive card is
                // then hidden, the title is set to GONE because the price is empty, and the badge
                // stays shown because discount is null.
                if (item != null) {
                    discountText = item.getDiscountPercentage();
                    isExclusive = item.getIsExclusive();
                    discount = item.getDiscount();
                    introductoryPrice = item.getIntroductoryPrice();
                }

            // Formats the discount_text resource with the plan's percentage; the resource is
            // fetched from badgeText's resources on each pass.
            discountText = String.format(badgeText.getResources().getString(R.string.discount_text), discountText);
            boolean noIntroductoryPrice = TextUtils.isEmpty(introductoryPrice);
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= noIntroductoryPrice ? 0x8L : 0x4L;
            }
            // A discount of exactly "0" makes badgeVisible false; any other string, including
            // "00", or null leaves it true.
            boolean zeroDiscount = discount != null ? discount.equals("0") : false;
            // Null and "" both count as empty, so either one hides the title.
            if (noIntroductoryPrice) {
                // View.GONE
                titleVisibility = 8;
            }
            badgeVisible = !zeroDiscount;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Visibility is applied before setPlanActivated() here, the reverse of the order in
            // DiscountCardBinding.
            ViewUtils.setVisible(this.mboundView3, isExclusive == 1);
            StorePlanAdapters.setPlanActivated(this.mboundView3, item);
            StorePlanAdapters.setPlanSelected(this.itemCard, item);
            StorePlanAdapters.setPlanName(this.subtitleText, item);
            StorePlanAdapters.setPlanSelected(this.subtitleText, item);
            StorePlanAdapters.setPlanPrice(this.priceText, item);
            StorePlanAdapters.setPlanSelected(this.priceText, item);
            StorePlanAdapters.setPlanActivated(this.durationText, item);
            TextViewBindingAdapter.setText(this.badgeText, discountText);
            ViewUtils.setVisible(this.badgeText, badgeVisible);
            StorePlanAdapters.setPlanSelected(this.badgeText, item);
            // Gets 0 (View.VISIBLE) unless the empty introductory price changed it to 8
            // (View.GONE).
            this.titleText.setVisibility(titleVisibility);
            StorePlanAdapters.setPlanTitle(this.titleText, item);
        }
    }
    // 0x1: item changed, 0x2: full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (9 == variableId) {
            setItem((StorePlan) variable);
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
