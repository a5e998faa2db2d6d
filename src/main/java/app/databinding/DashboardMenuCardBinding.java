/*
 * Binds a navigation item to a dashboard card. The two setters store the view model or the item,
 * set a dirty bit and request a rebind; executeBindings later reads the item to fill the icon,
 * title, badge and arrow. A ClickDelegate made in the constructor calls handleClick, which wraps
 * the current item in a Holder and posts it to the view model's navigation event. The flag word is
 * guarded by synchronizing on the binding, so executeBindings takes and clears all flags in one
 * step.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.dashboard.DashboardViewModel;
import app.ui.click.ClickDelegate;
import app.config3.Holder;
import navigation.NavigationType;
import navigation.NavigationItem;
import androidx.databinding.adapters.TextViewBindingAdapter;
import views.ViewUtils;

public class DashboardMenuCardBinding extends DashboardCardBaseBinding implements ClickDelegate.ClickCallback {

    // bit 0: viewModel, bit 1: navigationModel, bit 2: full rebind
    public long mDirtyFlags = -1L;
    public final AppCompatImageView icon;
    public final AppCompatTextView titleText;
    public final TextView badgeText;
    public final ImageView arrowIcon;
    /**
     * Built once in the constructor with id 1. It forwards clicks to handleClick and is attached
     * to the card only on a full rebind.
     */
    public final View.OnClickListener clickListener;

    public DashboardMenuCardBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a five-slot array from the inflated tree: 0 card, 1 icon, 2 title, 3
        // badge, 4 arrow, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private DashboardMenuCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                ,(MaterialCardView) bindings[0]
        );
        this.cardView.setTag(null);
        this.icon = (AppCompatImageView) bindings[1];
        this.icon.setTag(null);
        this.titleText = (AppCompatTextView) bindings[2];
        this.titleText.setTag(null);
        this.badgeText = (TextView) bindings[3];
        this.badgeText.setTag(null);
        this.arrowIcon = (ImageView) bindings[4];
        this.arrowIcon.setTag(null);
        // Tagging the root lets the binding be found from its view. clickListener must exist
        // before invalidateAll, because the full rebind that call schedules attaches that
        // listener.
        root.setTag(R.id.dataBinding, this);
        clickListener = new ClickDelegate(this, 1);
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
            // Overwrites the word with the full-rebind bit 0x4 rather than ORing it in;
            // executeBindings treats that bit like an item change.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(DashboardViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Only bit 0x1 is set. executeBindings reads nothing from the view model, so this
            // change alone updates no view; the model is used only when a click arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setNavigationModel(NavigationItem navigationModel) {
        this.navigationModel = navigationModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NavigationItem navigationModel = this.navigationModel;
        int navigationModelIdValue = 0;
        String applicationModelTitle = null;
        String unreadCount = null;
        boolean showBadge = false;
        boolean showArrow = false;
        long modelDirty = dirtyFlags & 0x6L;

        // Example: type NOTIFICATION with unreadCount 3 shows a badge reading "3"; unreadCount 0
        // still sets the text "0" but hides it. A null item leaves the title and badge text null
        // and hides both indicators.
        if (modelDirty != 0 && navigationModel != null) {
            NavigationType type = navigationModel.type;
            navigationModelIdValue = navigationModel.iconRes;
            showArrow = type == NavigationType.ACCOUNT_DETAILS && navigationModel.userLoggedIn;
            applicationModelTitle = navigationModel.title;
            showBadge = type == NavigationType.NOTIFICATION && navigationModel.unreadCount > 0;
            unreadCount = String.valueOf(navigationModel.unreadCount);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.cardView.setOnClickListener(clickListener);
        }
        if (modelDirty != 0) {
            // -1 stands for "no icon"
            if (navigationModelIdValue != -1) {
                this.icon.setImageResource(navigationModelIdValue);
            }
            TextViewBindingAdapter.setText(this.titleText, applicationModelTitle);
            TextViewBindingAdapter.setText(this.badgeText, unreadCount);
            ViewUtils.setVisible(this.badgeText, showBadge);
            ViewUtils.setVisible(this.arrowIcon, showArrow);
        }
    }

    @Override
    public final void handleClick(int source, View view) {
        DashboardViewModel viewModel = this.viewModel;
        NavigationItem navigationModel = this.navigationModel;
        // The source id is ignored, and the item posted may be null if no navigation model was
        // set.
        boolean hasViewModel = (viewModel) != (null);
        if (hasViewModel) {
            viewModel.getNavigationEvent().setValue(new Holder<>(navigationModel));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 4 and 8 match the ids passed to notifyPropertyChanged. An object of the wrong type
        // fails the cast with ClassCastException.
        if (4 == variableId) {
            setViewModel((DashboardViewModel) variable);
        } else if (8 == variableId) {
            setNavigationModel((NavigationItem) variable);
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
