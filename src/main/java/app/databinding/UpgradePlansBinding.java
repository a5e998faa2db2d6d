/*
 * Binding for the upgrade plans list that fills PlansListBinding's upgrade button, container and
 * plan RecyclerView from a three-slot view map. It has no variables or observable fields, so its
 * one dirty bit only tracks whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartedex.huawei.free.vpn.proxy.R;

public class UpgradePlansBinding extends PlansListBinding {

    /**
     * Lists slots 1 and 2. The container in slot 0 is found through its binding tag, which the
     * constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sViewsWithIds.put(R.id.rvPlans, 1);
        sViewsWithIds.put(R.id.btnUpdgrade, 2);
    }

    public UpgradePlansBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private UpgradePlansBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the button, 0 the container and 1 the list, in the order the parent
        // constructor expects.
        super(bindingComponent, root, 0,
                (com.google.android.material.button.MaterialButton) bindings[2],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (androidx.recyclerview.widget.RecyclerView) bindings[1]);
        this.containerUpgradePlans.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    public void executeBindings() {
        // No views are bound here. Clearing the flag is the whole rebind, which leaves
        // hasPendingBindings false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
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
