/*
 * Concrete binding for the upgrade bottom sheet. It maps eight views, two of them included layouts
 * with their own bindings, and forwards each lifecycle call to those children. It has no
 * variables, so executeBindings only clears its flags and runs the pending bindings of the
 * checkout and plans layouts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartedex.huawei.free.vpn.proxy.R;

public class UpgradeSheetBindingImpl extends UpgradeSheetBinding {

    /**
     * Eight slots in total. The entry at index 1 says the view in slot 1 includes two layouts
     * whose bindings land in slots 2 and 3.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    public static final SparseIntArray sViewsWithIds;

    static {
        String[] includedLayouts0 = {"layout_checkout_upgrade", "layout_upgrade_plans"};
        sIncludes.layouts[1] = includedLayouts0;
        sIncludes.indexes[1] = new int[]{2, 3};
        sIncludes.layoutIds[1] = new int[]{R.layout.layout_checkout_upgrade, R.layout.layout_upgrade_plans};
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 7 are plain views found by id: loading bar, top bar and two text views.
        sViewsWithIds.put(R.id.loading, 4);
        sViewsWithIds.put(R.id.bottomsheet_top_bar, 5);
        sViewsWithIds.put(R.id.textView3, 6);
        sViewsWithIds.put(R.id.textMsg, 7);
    }

    public long mDirtyFlags = -1L;

    public UpgradeSheetBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private UpgradeSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, a ScrollView, is the root, and slot 1 is the ConstraintLayout container; 2 is
        // the local field count.
        super(bindingComponent, root, 2
                , (ImageView) bindings[5]
                , (ConstraintLayout) bindings[1]
                , (CheckoutUpgradeBinding) bindings[2]
                , (PlansListBinding) bindings[3]
                , (ProgressBar) bindings[4]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
        );
        this.container.setTag(null);
        // link the included bindings to this one
        setContainedBinding(this.upgradeLayout);
        setContainedBinding(this.plansLayout);
        ((ScrollView) bindings[0]).setTag(null);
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
        // The sheet counts as pending while either included binding still has work, not only when
        // its own flags are set.
        if (upgradeLayout.hasPendingBindings()) {
            return true;
        }
        if (plansLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Invalidating the children as well means one call schedules a full rebind of both
        // included layouts.
        upgradeLayout.invalidateAll();
        plansLayout.invalidateAll();

        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs after the own flags are cleared; each child then applies its own pending changes.
        executeBindingsOn(upgradeLayout);
        executeBindingsOn(plansLayout);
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
