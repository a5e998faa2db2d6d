/*
 * Binds a FrameLayout-rooted layout holding an image and a description text, without a button. It
 * passes null in the base's button position and keeps the root in mboundView0. With no variables,
 * it only sets dirtyFlags in invalidateAll() and clears them in executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.gartedex.huawei.free.vpn.proxy.R;

public class BarCodeDetailBinding extends ItemButtonBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Starts at -1 so hasPendingBindings() is true before the first pass.
     */
    public long dirtyFlags = -1;
    public final FrameLayout mboundView0;

    static {
        VIEW_IDS.put(R.id.barCode, 1);
        VIEW_IDS.put(R.id.description, 2);
    }

    public BarCodeDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 3 fits slot 0 for the root plus slots 1 and 2 for barCode and description. There is
        // no slot 3, and the constructor passes null for the button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    // Receives the views found under root, indexed as in VIEW_IDS
    private BarCodeDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], null, (AppCompatTextView) bindings[2]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding under the R.id.dataBinding key after the root's plain tag is
        // cleared.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only resets the flags; no view is updated because nothing is bound.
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
            // Any nonzero value makes hasPendingBindings() report pending work until executeBindings() clears it back to 0.
            this.dirtyFlags = 2;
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
