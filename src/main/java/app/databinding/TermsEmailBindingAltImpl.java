/*
 * Binding with no bound variables for a layout that holds an email input, several texts, an image,
 * a button and a progress bar. The constructor locates fifteen views, passes them to the base
 * class, tags the root with this binding and calls invalidateAll. After that, the rebinding cycle
 * only sets and clears a dirty flag and never changes a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gartedex.huawei.free.vpn.proxy.R;

public class TermsEmailBindingAltImpl extends BaseTermsBinding {

    /**
     * Maps fourteen view ids to slots 1 to 14 of the array mapBindings fills; slot 0 is the root,
     * which has no entry.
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

    public TermsEmailBindingAltImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root plus the fourteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private TermsEmailBindingAltImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order the base constructor declares its views, not by slot
        // number. Slot 0, the ConstraintLayout root, becomes contentLayout.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[12]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (TextInputLayout) bindings[1]
            , (TextView) bindings[3]
            , (ProgressBar) bindings[14]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (View) bindings[11]
            , (View) bindings[10]
            , (TextView) bindings[13]
            , (TextInputEditText) bindings[2]
            );
        // Only the root's tag is cleared, because the other views were found by id.
        this.contentLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value keeps hasPendingBindings true until the next pass.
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
        // With nothing bound, a pass only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The value is not kept anywhere, so passing a variable changes nothing on screen.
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
