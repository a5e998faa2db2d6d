/*
 * Binding for a framed item layout. It fills TitleBarBinding's action button, icon and name from a
 * four-slot view map and keeps the root frame itself. It has no variables or observable fields, so
 * a rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartedex.huawei.free.vpn.proxy.R;

public class PlanItemBinding extends TitleBarBinding {

    /**
     * Lists slots 1 to 3. Slot 0, the root frame, is found through its binding tag, which the
     * constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = 0xffffffffffffffffL;
    public final FrameLayout rootFrame;

    static {
        sViewsWithIds.put(R.id.txt_name, 1);
        sViewsWithIds.put(R.id.icon_app, 2);
        sViewsWithIds.put(R.id.btn_action, 3);
    }

    public PlanItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private PlanItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matters: 3 is the image button, 2 the image and 1 the text, matching the
        // parent constructor's parameter order.
        super(bindingComponent, root, 0,
                (android.widget.ImageButton) bindings[3],
                (android.widget.ImageView) bindings[2],
                (android.widget.TextView) bindings[1]);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This layout uses a single dirty bit, set here and cleared by executeBindings.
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
        // Nothing is bound, so executeBindings only resets the flags, after which
        // hasPendingBindings returns false.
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
