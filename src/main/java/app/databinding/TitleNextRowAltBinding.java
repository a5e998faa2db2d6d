/*
 * Binds a static row with a title and a next arrow and no variables. The constructor finds the two
 * views by id and passes them, with the root RelativeLayout, to the base, and executeBindings only
 * resets the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.gartedex.huawei.free.vpn.proxy.R;

public class TitleNextRowAltBinding extends RelativeContainerBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 holds the title and slot 2 the arrow image; the base takes them in the order
        // container, image, text.
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.nextImage, 2);
    }

    public long mDirtyFlags = -1L;

    public TitleNextRowAltBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0 plus the two views looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private TitleNextRowAltBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (RelativeLayout) bindings[0],
                (ImageView) bindings[2],
                (TextView) bindings[1]);
        this.container.setTag(null);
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag. It marks a pending bind, so hasPendingBindings reports true
            // until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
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
