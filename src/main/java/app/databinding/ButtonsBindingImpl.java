/*
 * Binds a dialog layout with two buttons, a title and a message to a TroubleShootGuide model.
 * setViewModel stores the model, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets
 * bit 0x2. executeBindings then takes and clears the bits under the object's lock. If either bit
 * was set, it copies the model's texts, both click listeners and the secondary button's visibility
 * onto the views. The constructor ends with invalidateAll, so the first pass runs even if no model
 * is ever set.
 */
package app.databinding;

import views.ViewUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.gartedex.huawei.free.vpn.proxy.R;

public class ButtonsBindingImpl extends ConfirmDialogBinding {

    /**
     * Maps the id of the one view looked up by id to its slot, 5, in the array mapBindings fills;
     * the other slots are located through the layout's binding tags.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 5);
    }

    public ButtonsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root ConstraintLayout, 1 to 4 are the two text views and the two
        // buttons, and 5 is the LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags mapBindings used to find these views, so they no longer carry binding
        // markers.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root view so it can be looked up from that view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, and bit 0x2 on its own is enough for a full refresh
            // because executeBindings tests the mask 0x3.
            mDirtyFlags = 0x2L;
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
    public void setViewModel(@Nullable troubleshoot.ui.TroubleShootGuide ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // The OR keeps a pending 0x2 from invalidateAll while marking the model as changed.
            mDirtyFlags |= 0x1L;
        }
        // Id 5 is the same variable id that setVariable routes to this setter.
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed under the lock, so a setViewModel arriving during a
            // pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPrimaryBtnTxt = null;
        java.lang.String viewModelTitle = null;
        android.view.View.OnClickListener viewModelSecondaryOnClickListener = null;
        java.lang.String viewModelSecondaryButtonTxt = null;
        android.view.View.OnClickListener viewModelPrimaryOnClickListener = null;
        boolean viewModelSecondaryButtonVisible = false;
        java.lang.String viewModelMessage = null;

        troubleshoot.ui.TroubleShootGuide viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model every local keeps its default, so both buttons get null text
                // and null listeners and the secondary button is made not visible.
                if (viewModel != null) {
                    // read viewModel.primaryBtnTxt
                    viewModelPrimaryBtnTxt = viewModel.primaryBtnTxt;
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                    // read viewModel.secondaryOnClickListener
                    viewModelSecondaryOnClickListener = viewModel.secondaryOnClickListener;
                    // read viewModel.primaryOnClickListener
                    viewModelPrimaryOnClickListener = viewModel.primaryOnClickListener;
                    // read viewModel.message
                    viewModelMessage = viewModel.message;
                    // read viewModel.secondaryButtonTxt
                    viewModelSecondaryButtonTxt = viewModel.secondaryButtonTxt;
                    // read viewModel.secondaryButtonVisible
                    viewModelSecondaryButtonVisible = viewModel.secondaryButtonVisible;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.primaryButton.setOnClickListener(viewModelPrimaryOnClickListener);
            TextViewBindingAdapter.setText(this.primaryButton, viewModelPrimaryBtnTxt);
            this.secondaryButton.setOnClickListener(viewModelSecondaryOnClickListener);
            TextViewBindingAdapter.setText(this.secondaryButton, viewModelSecondaryButtonTxt);
            ViewUtils.setVisible(this.secondaryButton, viewModelSecondaryButtonVisible);
            TextViewBindingAdapter.setText(this.titleText, viewModelMessage);
            TextViewBindingAdapter.setText(this.messageText, viewModelTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, so the caller learns that this binding has no such variable.
        if (5 == variableId) {
            setViewModel((troubleshoot.ui.TroubleShootGuide) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // no observable fields
        return false;
    }
}
