/*
 * Tablet variant of the login QR binding. It lists the same eleven ids in another slot order, with
 * the guideline at slot 1 and the logo at slot 2. The constructor therefore indexes the array
 * differently while passing views to AbstractStatusBinding in the same argument order. As in
 * LoginQrBinding, the lone dirty flag marks a pending pass that executeBindings() clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartedex.huawei.free.vpn.proxy.R;

public class LoginQrTabletBinding extends AbstractStatusBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_guideline, 1);
        sViewsWithIds.put(R.id.loginAppLogoIV, 2);
        sViewsWithIds.put(R.id.progressBarLoginTV, 3);
        sViewsWithIds.put(R.id.loginQrCardView, 4);
        sViewsWithIds.put(R.id.qrCodeIV, 5);
        sViewsWithIds.put(R.id.loginHeadingTV, 6);
        sViewsWithIds.put(R.id.scanGuideTitle, 7);
        sViewsWithIds.put(R.id.authUrlTV, 8);
        sViewsWithIds.put(R.id.loginCodeGuideTV, 9);
        sViewsWithIds.put(R.id.deviceCodeTV, 10);
        sViewsWithIds.put(R.id.closingMsgTV, 11);
    }

    public LoginQrTabletBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings() fills twelve slots. A listed id that the layout lacks leaves its slot
        // null, and that null is passed on as the matching view.
        this(bindingComponent, root, 0, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private LoginQrTabletBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Object[] bindings) {
        // Same argument order as LoginQrBinding but different indices: the guideline comes from
        // bindings[1] and the logo from bindings[2].
        super(bindingComponent, root, localFieldCount
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Registers the binding on the root before the first rebind request.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Marks one pending pass (0x1) and calls requestRebind(); executeBindings() only clears it.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag. Afterwards hasPendingBindings() returns false until
        // invalidateAll() runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Replaced in the constructor: field initializers run before the body, so invalidateAll() sets 0x1.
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
