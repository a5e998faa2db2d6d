/*
 * Binding without variables for a layout holding an email input, texts, an image, a button and a
 * progress bar. The constructor finds fifteen views, hands them to the base class, registers
 * itself on the root and calls invalidateAll. From then on, each pass only clears a dirty flag,
 * and no view is modified.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.gartedex.huawei.free.vpn.proxy.R;

public class TermsEmailBindingImpl extends BaseTermsBinding {

    /**
     * Fourteen ids are mapped to slots 1 to 14 of the array mapBindings fills; the root uses slot
     * 0 and has no entry.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.email_layout, 1);
        sViewsWithIds.put(R.id.user_email, 2);
        sViewsWithIds.put(R.id.heading, 3);
        sViewsWithIds.put(R.id.logo, 4);
        sViewsWithIds.put(R.id.content_heading, 5);
        sViewsWithIds.put(R.id.content_description, 6);
        sViewsWithIds.put(R.id.tv12, 7);
        sViewsWithIds.put(R.id.tv, 8);
        sViewsWithIds.put(R.id.lv_policy, 9);
        sViewsWithIds.put(R.id.tv_service_terms, 10);
        sViewsWithIds.put(R.id.tv_policy, 11);
        sViewsWithIds.put(R.id.btn_next, 12);
        sViewsWithIds.put(R.id.tvTrial, 13);
        sViewsWithIds.put(R.id.loading, 14);
    }

    public TermsEmailBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots in all: the root plus the fourteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private TermsEmailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order rather than slot order. Slot 0,
        // the root ConstraintLayout, becomes contentLayout.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            );
        // Only the root's tag is reset, since every other view is located by id.
        this.contentLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A non-zero value keeps hasPendingBindings true until a pass runs.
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
        // Nothing is bound, so a pass just zeroes the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The argument is not stored, so passing a variable has no visible effect.
     */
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
