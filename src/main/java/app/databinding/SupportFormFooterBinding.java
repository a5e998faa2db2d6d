/*
 * Binds a LinearLayout-rooted support form with no variables. The constructor maps twelve
 * id-listed views into slots 1 to 12, reorders them into the SupportFormBinding constructor, keys
 * itself onto root and marks itself dirty. executeBindings() only clears dirtyFlags, which
 * hasPendingBindings() checks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gartedex.huawei.free.vpn.proxy.R;

public class SupportFormFooterBinding extends SupportFormBinding {
    /**
     * Worked case: R.id.btnSubmit maps to slot 11, which the constructor casts to MaterialButton
     * and passes second among the buttons, so it becomes btnSubmit.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Starts at -1 so hasPendingBindings() is true from construction.
     */
    public long dirtyFlags = -1;

    static {
        VIEW_IDS.put(R.id.app_bar_layout, 1);
        VIEW_IDS.put(R.id.toolbar, 2);
        VIEW_IDS.put(R.id.buttonContainer, 3);
        VIEW_IDS.put(R.id.contentText, 4);
        VIEW_IDS.put(R.id.btnChangeServer, 5);
        VIEW_IDS.put(R.id.btnSupportText, 6);
        VIEW_IDS.put(R.id.EditTextContainer, 7);
        VIEW_IDS.put(R.id.commentText, 8);
        VIEW_IDS.put(R.id.text_input_layout, 9);
        VIEW_IDS.put(R.id.issue_comment_box, 10);
        VIEW_IDS.put(R.id.btnSubmit, 11);
        VIEW_IDS.put(R.id.btnSupportComment, 12);
    }

    public SupportFormFooterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array must hold index 12, the highest slot in VIEW_IDS, so the size is 13, with slot
        // 0 for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, VIEW_IDS));
    }

    // Receives the views found under root, indexed as in VIEW_IDS
    private SupportFormFooterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered for the base constructor: 7 is EditTextContainer, 1 the app bar, 5,
        // 11, 12 and 6 the four buttons, 3 buttonContainer, 10 issueCommentBox and 2 the toolbar.
        // Slots 8, 4 and 9 are passed as the remaining text views and input layout.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[7], (AppBarLayout) bindings[1], (MaterialButton) bindings[5], (MaterialButton) bindings[11], (MaterialButton) bindings[12], (MaterialButton) bindings[6], (RelativeLayout) bindings[3], (TextView) bindings[8], (TextView) bindings[4], (TextInputEditText) bindings[10], (TextInputLayout) bindings[9], (Toolbar) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Keyed under R.id.dataBinding, apart from the plain tag cleared on the LinearLayout just
        // before.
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
            // Any nonzero value keeps hasPendingBindings() true until executeBindings() resets the flags to 0.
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
