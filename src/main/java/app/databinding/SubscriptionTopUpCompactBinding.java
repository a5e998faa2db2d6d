/*
 * Compact top-up binding with four ids and five slots. Where SubscriptionTopUpBinding passes a
 * guideline view, it passes null, so AbstractPlanActionBinding receives null for that argument.
 * Otherwise it behaves the same way: the root is tagged with this binding, the flag goes to 0x1, a
 * rebind is requested, and executeBindings() only resets the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartedex.huawei.free.vpn.proxy.R;

public class SubscriptionTopUpCompactBinding extends AbstractPlanActionBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtSubscriptionExpiry, 1);
        sViewsWithIds.put(R.id.previous, 2);
        sViewsWithIds.put(R.id.txtTopUp, 3);
        sViewsWithIds.put(R.id.btnUpgrade, 4);
    }

    public SubscriptionTopUpCompactBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 for the root container and 1 to 4 for the listed ids.
        this(bindingComponent, root, 0, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private SubscriptionTopUpCompactBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Object[] bindings) {
        // The third argument is a literal null, so code that reads that superclass field has to
        // allow for null with this layout.
        super(bindingComponent, root, localFieldCount
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , null
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.cvNavUpgrade.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a pass is pending; right after construction the flag is 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Replaced in the constructor: field initializers run before the body, so invalidateAll() sets 0x1.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;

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
