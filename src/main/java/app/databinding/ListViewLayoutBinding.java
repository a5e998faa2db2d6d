/*
 * Binds a LinearLayout-rooted layout that holds a single ListView and has no variables. The
 * constructor maps the views, gives the list to ListViewBinding, stores itself on root and marks
 * itself dirty. executeBindings() only resets that mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

import com.gartedex.huawei.free.vpn.proxy.R;

public class ListViewLayoutBinding extends ListViewBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Begins at -1 so a pass is pending straight after construction.
     */
    public long dirtyFlags = -1;

    static {
        // The list is found by this id and lands in slot 1; slot 0 is the LinearLayout root.
        VIEW_IDS.put(R.id.lisView, 1);
    }

    public ListViewLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Array size 2 holds slot 0 and the single VIEW_IDS slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }

    // Receives the views found under root, indexed as in VIEW_IDS
    private ListViewLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ListView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        // The keyed tag R.id.dataBinding stores this binding on root independently of the plain
        // tag cleared above.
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
            // Leaves hasPendingBindings() true until executeBindings() resets the flags to 0.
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
