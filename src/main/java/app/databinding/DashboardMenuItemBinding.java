/*
 * Binds a navigation item to a dashboard row whose root is a FrameLayout. The setters record a
 * dirty bit and request a rebind, and executeBindings fills the icon, title, badge and arrow from
 * the item. A ClickDelegate calls handleClick, which posts the current item wrapped in a Holder to
 * the view model's navigation event. Dirty flags are read and cleared under the binding's own
 * lock, so one executeBindings pass consumes every change made before it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import app.ui.click.ClickDelegate;
import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.dashboard.DashboardViewModel;
import app.config3.Holder;
import navigation.NavigationType;
import navigation.NavigationItem;
import androidx.databinding.adapters.TextViewBindingAdapter;
import views.ViewUtils;

public class DashboardMenuItemBinding extends DashboardCardBaseBinding implements ClickDelegate.ClickCallback {

    // bit 0: viewModel, bit 1: navigationModel, bit 2: full rebind
    public long mDirtyFlags = -1L;
    public final FrameLayout rootLayout;
    public final AppCompatImageView icon;
    public final AppCompatTextView titleText;
    public final TextView badgeText;
    public final ImageView arrowIcon;
    /**
     * Created once with id 1 and attached to rootLayout only when the full-rebind bit is set.
     */
    public final View.OnClickListener clickListener;

    public DashboardMenuItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 FrameLayout root, 1 icon, 2 title, 3 badge, 4 arrow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private DashboardMenuItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base gets null as its card view, so the inherited cardView field stays null and
        // rootLayout is the view that takes clicks here.
        super(bindingComponent, root, 0, null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon = (AppCompatImageView) bindings[1];
        this.icon.setTag(null);
        this.titleText = (AppCompatTextView) bindings[2];
        this.titleText.setTag(null);
        this.badgeText = (TextView) bindings[3];
        this.badgeText.setTag(null);
        this.arrowIcon = (ImageView) bindings[4];
        this.arrowIcon.setTag(null);
        // The root tag lets the binding be recovered from the view. The listener is assigned
        // before invalidateAll because the scheduled full rebind uses it.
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
            // Replaces all flags with 0x4. That bit both attaches the listener and forces the
            // item-driven views to refresh.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(DashboardViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 feeds no view update in executeBindings; the view model is only read in
            // handleClick.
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

        // Example: an ACCOUNT_DETAILS item with userLoggedIn true shows the arrow, and a
        // NOTIFICATION item with unreadCount 2 shows "2". With a null item all values keep their
        // defaults: null texts and both indicators hidden.
        if (modelDirty != 0 && navigationModel != null) {
            NavigationType type = navigationModel.type;
            navigationModelIdValue = navigationModel.iconRes;
            showArrow = type == NavigationType.ACCOUNT_DETAILS && navigationModel.userLoggedIn;
            applicationModelTitle = navigationModel.title;
            showBadge = type == NavigationType.NOTIFICATION && navigationModel.unreadCount > 0;
            unreadCount = String.valueOf(navigationModel.unreadCount);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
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
        // Nothing is posted without a view model; the item posted may still be null.
        boolean hasViewModel = (viewModel) != (null);
        if (hasViewModel) {
            viewModel.getNavigationEvent().setValue(new Holder<>(navigationModel));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes ids 4 and 8 to the matching setters and reports false for any other id.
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
