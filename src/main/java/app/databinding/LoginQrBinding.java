/*
 * Binding for the login QR layout. It maps twelve slots, hands eleven typed views to
 * AbstractStatusBinding and tags the root with itself. invalidateAll() sets the single flag to 0x1
 * and executeBindings() sets it back to 0. setVariable() accepts any id and keeps nothing, so the
 * views show whatever the layout and other code give them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartedex.huawei.free.vpn.proxy.R;

/**
 * Sets no values on views: the flags only record a pending pass, and executeBindings() clears them without
 * touching a view.
 */
public class LoginQrBinding extends AbstractStatusBinding  {

    /**
     * Eleven ids fill slots 1 to 11. Slot 0 has no entry and holds the root container that the
     * private constructor casts.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loginAppLogoIV, 1);
        sViewsWithIds.put(R.id.loginQrCardView, 2);
        sViewsWithIds.put(R.id.qrCodeIV, 3);
        sViewsWithIds.put(R.id.login_guideline, 4);
        sViewsWithIds.put(R.id.progressBarLoginTV, 5);
        sViewsWithIds.put(R.id.loginHeadingTV, 6);
        sViewsWithIds.put(R.id.scanGuideTitle, 7);
        sViewsWithIds.put(R.id.authUrlTV, 8);
        sViewsWithIds.put(R.id.loginCodeGuideTV, 9);
        sViewsWithIds.put(R.id.deviceCodeTV, 10);
        sViewsWithIds.put(R.id.closingMsgTV, 11);
    }

    public LoginQrBinding(DataBindingComponent bindingComponent, View root) {
        // The super call follows AbstractStatusBinding's parameter order, not the slot order. For
        // example, slot 8 (R.id.authUrlTV) is the first view passed, and slot 1
        // (R.id.loginAppLogoIV) is the fourth.
        this(bindingComponent, root, 0, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private LoginQrBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Object[] bindings) {
        super(bindingComponent, root, localFieldCount
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root before invalidateAll() makes the binding reachable from the view by the
        // time the rebind is requested.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Marks one pending pass (0x1) and calls requestRebind().
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings(), since the constructor
            // leaves 0x1 here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-ones start never survives construction: field initializers run before the
     * constructor body, and invalidateAll() there sets 0x1.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;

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
