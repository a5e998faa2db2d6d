/*
 * Binds a settings item and a status to a plan card. setItem and setStatus record dirty bits 0x1
 * and 0x2. executeBindings sets the title from the item's name, passes the item to
 * ImageViewBindings for the subtitle view, and shows the arrow when the item's action type differs
 * from the status.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import api.response.ActionType;
import api.response.SettingItem;
import com.google.android.material.card.MaterialCardView;
import com.gartedex.huawei.free.vpn.proxy.R;
import app.binding.ImageViewBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import views.ViewUtils;

public class PlanCardItemBinding extends CardItemBinding {

    // bit 0: item, bit 1: status, bit 2: full rebind
    public long mDirtyFlags = -1L;

    public PlanCardItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private PlanCardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots: 0 card, 1 title, 2 subtitle, 3 arrow. The base receives null for its first view
        // argument.
        super(bindingComponent, root, 0, null,
                (ImageView) bindings[3],
                (TextView) bindings[1],
                (TextView) bindings[2]);
        arrowIcon.setTag(null);
        ((MaterialCardView) bindings[0]).setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setStatus(ActionType.StatusItem status) {
        // Stored in the inherited field and announced with id 2, the same id setVariable routes
        // here.
        this.statusItem = status;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void setItem(SettingItem item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingItem item = this.item;
        ActionType.StatusItem status = this.statusItem;
        String itemName = null;
        boolean actionTypeDiffers = false;
        // 0x7 covers item, status and full rebind. Title and subtitle depend only on the item, so
        // they test 0x5, and a status-only change touches just the arrow.
        long itemOrStatusDirty = dirtyFlags & 0x7L;

        if (itemOrStatusDirty != 0) {
            // Compared by reference. Example: a null item yields null, so with a null status the
            // arrow is hidden and with any non-null status it is shown.
            if ((item != null ? item.getActionType() : null) != status) {
                actionTypeDiffers = true;
            }
            if ((dirtyFlags & 0x5L) != 0 && item != null) {
                itemName = item.getName();
            }
        }
        if (itemOrStatusDirty != 0) {
            ViewUtils.setVisible(this.arrowIcon, actionTypeDiffers);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemName);
            ImageViewBindings.bindSettingItem(this.subtitleText, item);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 2 and 6 follow the notifyPropertyChanged ids in the setters; any other id returns
        // false.
        if (2 == variableId) {
            setStatus((ActionType.StatusItem) variable);
        } else if (6 == variableId) {
            setItem((SettingItem) variable);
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
