/*
 * Binds a FrameLayout-rooted layout with an image, a description text and a back button, passed to
 * the ItemButtonBinding base in image, button, text order. The root is also kept in mboundView0.
 * With no variables, its rebinding cycle only sets dirtyFlags in invalidateAll() and clears them
 * in executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.gartedex.huawei.free.vpn.proxy.R;

public class BarCodeBackBinding extends ItemButtonBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Begins at -1 so a pass is pending from construction; invalidateAll() later replaces it with
     * 2.
     */
    public long dirtyFlags = -1;
    /**
     * Slot 0 of the bindings array, the layout root; its plain tag is cleared in the constructor.
     */
    public final FrameLayout mboundView0;

    static {
        VIEW_IDS.put(R.id.barCode, 1);
        VIEW_IDS.put(R.id.description, 2);
        VIEW_IDS.put(R.id.btnBack, 3);
    }

    public BarCodeBackBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 4 covers slot 0 for the root and slots 1 to 3 for barCode, description and btnBack.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    // Receives the views found under root, indexed as in VIEW_IDS
    private BarCodeBackBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (MaterialButton) bindings[3], (AppCompatTextView) bindings[2]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Keyed tag under R.id.dataBinding, separate from the plain tag cleared on mboundView0.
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
            // Any nonzero value makes hasPendingBindings() true until executeBindings() resets the flags to 0.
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
