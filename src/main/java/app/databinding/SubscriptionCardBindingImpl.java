/*
 * Binds an ActiveAddon to a card with a status icon, a title and a detail line. setAddOn sets
 * dirty bit 0x1 and invalidateAll sets bit 0x2, and executeBindings snapshots and clears the bits
 * under lock. When either bit is set, it reads the title and status and shows the icon only for
 * "unpaid" or "expired". It then sets the title text and hands the detail view and the addon to
 * ShareLinkHelper.bindLink. The constructor ends with invalidateAll, so the first pass always
 * runs.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.gartedex.huawei.free.vpn.proxy.R;

import api.response.ActiveAddon;
import app.background.ShareLinkHelper;
import views.ViewUtils;

public class SubscriptionCardBindingImpl extends SubscriptionItemBinding {

    public SubscriptionCardBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, none looked up by id: 0 is the card root, 1 the title text, 2 the detail
        // text and 3 the status icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private SubscriptionCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.statusIcon.setTag(null);
        ((MaterialCardView) bindings[0]).setTag(null);
        this.statusText.setTag(null);
        this.detailText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 3 is the variable id that setVariable maps back to setAddOn.
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewVISIBLEViewGONE = 0;
        boolean stateStatusEqualsExpired = false;
        ActiveAddon state = this.state;
        java.lang.String stateTitle = null;
        boolean stateStatusEqualsUnpaid = false;
        java.lang.String stateStatus = null;

        if ((dirtyFlags & 0x3L) != 0) {

                    if (state != null) {
                        // read state.title
                        stateTitle = state.getTitle();
                        // read state.status
                        stateStatus = state.getStatus();
                    }


                    // A null status, which includes a null addon, leaves both checks false and so
                    // hides the icon.
                    if (stateStatus != null) {
                        // read state.status.equals("unpaid")
                        stateStatusEqualsUnpaid = stateStatus.equals("unpaid");
                    }

                if((dirtyFlags & 0x3L) != 0) {
                    if(stateStatusEqualsUnpaid) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
        }
        // The "expired" comparison runs only when the status was not "unpaid", which bit 0x10
        // records for this pass.
        if ((dirtyFlags & 0x10L) != 0 && stateStatus != null) {
            // read state.status.equals("expired")
            stateStatusEqualsExpired = stateStatus.equals("expired");
        }
        // Example: status "expired" sets 0x10, the check gives true, and the icon keeps the
        // default 0, which is View.VISIBLE. Status "active" gives false, and the icon is set to
        // GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            // shown when the status is unpaid or expired
            if (stateStatusEqualsUnpaid) {
                // This folds "unpaid" into the same flag, so a single test below decides the
                // visibility.
                stateStatusEqualsExpired = true;
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(stateStatusEqualsExpired) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // String.equals is case-sensitive, so a status of "Expired" hides the icon.
            if (!stateStatusEqualsExpired) {
                viewVISIBLEViewGONE = android.view.View.GONE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.statusIcon.setVisibility(viewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.statusText, stateTitle);
            // Receives the addon itself, which may be null.
            ShareLinkHelper.bindLink(this.detailText, state);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
