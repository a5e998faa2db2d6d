/*
 * Binds an ActiveAddon to a row with a status icon, a title and a detail text. setAddOn stores the
 * addon, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings
 * acts only when one of those bits is set. It reads the title and status, makes the icon visible
 * through ViewUtils.setVisible for "unpaid" or "expired", and passes the detail view and the addon
 * to ShareLinkHelper.bindLink. The constructor calls invalidateAll last, so the views are filled
 * on the first pass.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.gartedex.huawei.free.vpn.proxy.R;

import api.response.ActiveAddon;
import app.background.ShareLinkHelper;
import views.ViewUtils;

public class SubscriptionItemBindingImpl extends SubscriptionItemBinding {

    public SubscriptionItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, none found by id: 0 is the ConstraintLayout root, 1 the title, 2 the detail
        // text and 3 the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private SubscriptionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.statusIcon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.statusText.setTag(null);
        this.detailText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 falls inside the 0x3 mask that gates every step of executeBindings.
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
    public void setAddOn(@Nullable ActiveAddon State) {
        this.state = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 3 is the one that setVariable routes here.
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setAddOn during the pass is kept for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean stateStatusEqualsExpired = false;
        boolean statusIconVisible = false;
        java.lang.String stateTitle = null;
        java.lang.String stateStatus = null;
        ActiveAddon state = this.state;
        boolean stateStatusEqualsUnpaid = false;

        if ((dirtyFlags & 0x3L) != 0) {

                    if (state != null) {
                        // read state.title
                        stateTitle = state.getTitle();
                        // read state.status
                        stateStatus = state.getStatus();
                    }


                    // A null addon or null status leaves stateStatusEqualsUnpaid false and skips
                    // the expired comparison too, so the icon is hidden.
                    if (stateStatus != null) {
                        // read state.status.equals("unpaid")
                        stateStatusEqualsUnpaid = stateStatus.equals("unpaid");
                    }
                // Bit 0x8 or 0x4 records the unpaid result for this pass only, and 0x4 gates the
                // expired comparison below.
                if((dirtyFlags & 0x3L) != 0) {
                    if(stateStatusEqualsUnpaid) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
        }

        // Example: status "expired" is not "unpaid", so 0x4 is set, this check gives true and the
        // icon is shown. Status "unpaid" skips this comparison and is shown anyway.
        if ((dirtyFlags & 0x4L) != 0 && stateStatus != null) {
            // read state.status.equals("expired")
            stateStatusEqualsExpired = stateStatus.equals("expired");
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // shown when the status is unpaid or expired
            statusIconVisible = stateStatusEqualsUnpaid ? true : stateStatusEqualsExpired;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewUtils.setVisible(this.statusIcon, statusIconVisible);
            TextViewBindingAdapter.setText(this.statusText, stateTitle);
            // The addon is passed as it is, possibly null.
            ShareLinkHelper.bindLink(this.detailText, state);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 3 returns false and leaves the addon unchanged.
        if (3 == variableId) {
            setAddOn((ActiveAddon) variable);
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
