/*
 * Keeps a location card's views in step with a LocationItem. setModel raises bit 1 and
 * invalidateAll() sets bit 2 in dirtyFlags, each followed by a rebind request. executeBindings()
 * then takes the flags under the lock. When either bit is present, it writes the item's title,
 * favorite and flag state, and passes the item to ShareLinkHelper for the title and subtitle
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.gartedex.huawei.free.vpn.proxy.R;

import api.response.LocationItem;
import app.background.ShareLinkHelper;
import views.ViewUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LocationCardLayoutBinding extends LocationCardBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        // Slot 5 holds the barrier, the only view listed by id. Slots 0 to 4, read in the
        // constructor, are the card, title text, subtitle text, button and flag image.
        VIEW_IDS.put(R.id.barrier2, 5);
    }

    public LocationCardLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Array size 6 spans slots 0 through 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    // Receives the views found under root, indexed as in VIEW_IDS
    private LocationCardLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Barrier) bindings[5], (MaterialButton) bindings[3], (ImageView) bindings[4], (TextView) bindings[1], (MaterialCardView) bindings[0], (TextView) bindings[2]);
        // Each bound view's plain tag is cleared; root then receives this binding under the
        // R.id.dataBinding key.
        this.actionButton.setTag(null);
        this.flagImage.setTag(null);
        this.titleText.setTag(null);
        this.cardView.setTag(null);
        this.subtitleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        long flags;
        // Taking and zeroing the flags together under the lock means changes made during the pass
        // are kept for another pass rather than lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LocationItem item = this.model;
        String title = null;
        boolean favorite = false;
        // Bit 1 comes from setModel and bit 2 from invalidateAll(). The initial -1 sets both: 3 & -1 = 3, so
        // the first pass binds.
        long changed = 3 & flags;
        boolean hasFlag;
        // Worked case: invalidateAll() alone leaves flags 2, so changed is 2. With no model yet,
        // the button gets a null title and both visibility calls get false.
        if (changed != 0 && item != null) {
            favorite = item.isFavorite();
            hasFlag = item.hasFlag();
            title = item.getTitle();
        } else {
            hasFlag = false;
        }
        if (changed != 0) {
            TextViewBindingAdapter.setText(this.actionButton, title);
            ViewUtils.setVisible(this.actionButton, favorite);
            ViewUtils.setVisible(this.flagImage, hasFlag);
            ShareLinkHelper.bindTitle(this.titleText, item);
            ShareLinkHelper.bindIcon(this.titleText, item);
            ShareLinkHelper.bindCard(this.subtitleText, item);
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
            // Overwrites any pending bit 1. Bit 2 on its own still makes changed nonzero, and the
            // whole card is rebound.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setModel(LocationItem model) {
        this.model = model;
        synchronized (this) {
            // OR keeps a pending bit 2 from invalidateAll(), so neither change is lost before executeBindings() runs.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 is the model; other ids return false and leave the binding untouched.
        if (1 == variableId) {
            setModel((LocationItem) variable);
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
