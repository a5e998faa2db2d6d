/*
 * Binds a LinearLayout-rooted layout that holds an app bar, a toolbar and a child-list container,
 * and has no variables or expressions. The constructor maps the views under root into an array,
 * passes them to the base, tags root with this binding and marks it dirty. Each later
 * executeBindings() only clears that mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.gartedex.huawei.free.vpn.proxy.R;

public class AppBarChildListBinding extends AppBarBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Starts at -1, with every bit set, so hasPendingBindings() is true from construction until
     * the first executeBindings().
     */
    public long dirtyFlags = -1;

    static {
        VIEW_IDS.put(R.id.app_bar_layout, 1);
        VIEW_IDS.put(R.id.toolbar, 2);
        VIEW_IDS.put(R.id.childListFragment, 3);
    }

    public AppBarChildListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 4 gives slots 0 to 3: slot 0 for the LinearLayout cleared in the constructor, and
        // slots 1 to 3 for the ids in VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    // Receives the views found under root, indexed as in VIEW_IDS
    private AppBarChildListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (RelativeLayout) bindings[3], (Toolbar) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores the binding under the dataBinding key, a keyed tag kept apart from the plain tag
        // cleared just before.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // hasPendingBindings() only tests for nonzero, so 1 marks pending work just as 2 does elsewhere.
            this.dirtyFlags = 1;
        }
        requestRebind();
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
