/*
 * Fills a settings card from a SettingItem and a StatusItem. setItem sets dirty bit 0x1, setStatus
 * sets bit 0x2 and invalidateAll sets bit 0x4, and executeBindings clears the bits under lock and
 * redraws in two groups. Bits 0x1 or 0x4 (mask 0x5) refresh the icon, title and subtitle from the
 * item. Any bit (mask 0x7) recomputes the arrow's activated state, which depends on both values.
 * The constructor calls invalidateAll last, so the first pass covers every view.
 */
package app.databinding;

import app.binding.ImageViewBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.gartedex.huawei.free.vpn.proxy.R;

public class CardItemBindingImpl extends CardItemBinding {

    public CardItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, none found by id: 0 is the card root, 1 and 2 are the title and subtitle, 3
        // is the arrow and 4 is the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private CardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.iconView.setTag(null);
        this.arrowIcon.setTag(null);
        ((com.google.android.material.card.MaterialCardView) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 lies inside both masks that executeBindings tests, so one pass refreshes
            // everything.
            mDirtyFlags = 0x4L;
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
    public void setItem(@Nullable api.response.SettingItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }
    @Override
    public void setStatus(@Nullable api.response.ActionType.StatusItem Status) {
        this.statusItem = Status;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer itemCustomIcon = null;
        int viewVISIBLEViewGONE = 0;
        java.lang.String itemName = null;
        api.response.SettingItem item = this.item;
        api.response.ActionType.StatusItem statusItem = this.statusItem;
        boolean activated = false;

        if ((dirtyFlags & 0x7L) != 0) {


            // Example: after only setStatus the bits are 0x2, so this block is skipped and the
            // item is not read. The icon and texts keep their current state, and only the arrow is
            // updated.
            if ((dirtyFlags & 0x5L) != 0) {


                        if (item != null) {
                            // read item.name
                            itemName = item.getName();
                            // read item.customIcon
                            itemCustomIcon = item.getCustomIcon();
                        }
                        if((dirtyFlags & 0x5L) != 0) {
                            if(itemCustomIcon != null) {
                                    dirtyFlags |= 0x10L;
                            }
                            else {
                                    dirtyFlags |= 0x8L;
                            }
                        }


                        // read itemCustomIcon != null ? View.VISIBLE : View.GONE
                        viewVISIBLEViewGONE = ((itemCustomIcon != null) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // the arrow is activated when the item's action type differs from the current status
            activated = (item != null ? item.getActionType() : null) != statusItem;
        }

        if ((dirtyFlags & 0x5L) != 0) {

            this.iconView.setVisibility(viewVISIBLEViewGONE);
            // With no custom icon the view is only hidden, and its previous drawable stays on it.
            if (itemCustomIcon != null) {
                Context context = this.iconView.getContext();
                // The unboxing cannot meet null because of the check above.
                int iconRes = itemCustomIcon;
                this.iconView.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, iconRes));
            }
            TextViewBindingAdapter.setText(this.titleText, itemName);
            // The subtitle is filled by an adapter that receives the whole item, which may be
            // null.
            ImageViewBindings.bindSettingItem(this.subtitleText, item);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Activated uses reference inequality, and a null item yields null for the action
            // type. So a null item with a null status gives false, and a null item with any status
            // gives true.
            this.arrowIcon.setActivated(activated);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 6 and 2 match the ids that setItem and setStatus pass to notifyPropertyChanged; any
        // other id returns false.
        if (6 == variableId) {
            setItem((api.response.SettingItem) variable);
        } else if (2 == variableId) {
            setStatus((api.response.ActionType.StatusItem) variable);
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
