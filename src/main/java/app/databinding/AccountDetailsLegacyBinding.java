/*
 * Second concrete account details binding, with the same id-to-slot table and behaviour as
 * AccountDetailsBinding. It maps ten slots, passes nine typed views to AccountDetailsBaseBinding,
 * tags the root with itself and requests one rebind that changes no view. setVariable() returns
 * true for any id and setViewModel() stores nothing, so callers that set variables get success
 * without any view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.accountdetails.AccountDetailsViewModel;

public class AccountDetailsLegacyBinding extends AccountDetailsBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.rv_profile, 3);
        sViewsWithIds.put(R.id.add_on_container, 4);
        sViewsWithIds.put(R.id.add_on, 5);
        sViewsWithIds.put(R.id.rv_add_on, 6);
        sViewsWithIds.put(R.id.logout_divider, 7);
        sViewsWithIds.put(R.id.logout, 8);
        sViewsWithIds.put(R.id.progressBar, 9);
    }

    public AccountDetailsLegacyBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings() walks the view tree under root and fills a 10-slot array: slot 0 with the
        // root container, and slots 1 to 9 with the views whose ids appear in sViewsWithIds.
        this(bindingComponent, root, 0, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private AccountDetailsLegacyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Object[] bindings) {
        super(bindingComponent, root, localFieldCount
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (android.view.View) bindings[7]
            , (android.widget.ProgressBar) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Registered after the super constructor has stored the view fields, so code that fetches
        // the binding from the root finds them already set.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Sets 0x2, the only flag this class uses, and calls requestRebind(); executeBindings() clears it without binding any
     * view.
     */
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
            // Any nonzero value counts. After construction this returns true until
            // executeBindings() runs and resets the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(AccountDetailsViewModel ViewModel) {
    }

    @Override
    public void executeBindings() {
        // Only clears the flag under the lock; nothing else runs, so a pass does no view work.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Replaced in the constructor: field initializers run before the body, so invalidateAll() sets 0x2.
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
