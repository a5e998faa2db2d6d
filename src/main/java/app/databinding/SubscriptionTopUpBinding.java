/*
 * Binding for the subscription top-up layout. It maps six slots and passes six views to
 * AbstractPlanActionBinding, including the slot 0 view as bindings[0]. It sets no view values.
 * invalidateAll() sets the one dirty flag to 0x1, executeBindings() clears it, and setVariable()
 * accepts any id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartedex.huawei.free.vpn.proxy.R;

public class SubscriptionTopUpBinding extends AbstractPlanActionBinding  {

    /**
     * Five ids fill slots 1 to 5, with guideline4 at slot 5. The compact binding has no such
     * entry.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtSubscriptionExpiry, 1);
        sViewsWithIds.put(R.id.previous, 2);
        sViewsWithIds.put(R.id.txtTopUp, 3);
        sViewsWithIds.put(R.id.btnUpgrade, 4);
        sViewsWithIds.put(R.id.guideline4, 5);
    }

    public SubscriptionTopUpBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, 0, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private SubscriptionTopUpBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Object[] bindings) {
        // bindings[0] is passed as the ConstraintLayout argument instead of only having its tag
        // cleared, as the other bindings here do.
        super(bindingComponent, root, localFieldCount
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // cvNavUpgrade is a superclass field set by the super call just above, so its tag can only
        // be cleared after that call.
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
