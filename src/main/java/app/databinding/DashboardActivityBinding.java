/*
 * Finds the dashboard layout's views, builds bindings for the included app bar and navigation
 * header, and puts the view model's navigation adapter into the RecyclerView. The private
 * constructor wraps slots 3 and 4 through bindAppBar and bindHeader, clears the view tags and
 * marks everything dirty. A dirty-flag word, guarded by synchronizing on this, links setViewModel
 * and invalidateAll to executeBindings, which reads and resets the flags in one locked step and
 * then sets the adapter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;
import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.dashboard.DashboardViewModel;

import app.dashboard.callbacks.NavigationAdapter;
import androidx.viewbinding.ViewBindings;

public class DashboardActivityBinding extends ActivityDashboardBinding {

    /**
     * Maps view IDs to binding slots 3 to 5. Slots 0 to 2 (the drawer, the LinearLayoutCompat and
     * the list) are found through binding tags instead, which is why the constructor clears those
     * tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 0x1 means the view model changed and bit 0x2 means a full rebind. The all-ones start
     * value is overwritten by invalidateAll in the constructor.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sViewsWithIds.put(R.id.app_bar_layout, 3);
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.nav_view, 5);
    }

    public DashboardActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DashboardActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                bindAppBar(bindings[3]),
                (DrawerLayout) bindings[0],
                bindHeader(bindings[4]),
                (RecyclerView) bindings[2],
                (NavigationView) bindings[5]);
        // Clears the binding tags on the three tag-located views once they are held, so those
        // views carry no leftover tag.
        this.drawerLayout.setTag(null);
        ((LinearLayoutCompat) bindings[1]).setTag(null);
        this.recyclerView.setTag(null);
        // Stores this binding on the root so the data-binding library can return it for that view
        // later.
        root.setTag(R.id.dataBinding, this);
        // Marks the layout dirty so the first rebind sets the list adapter, even before any view
        // model is set.
        invalidateAll();
    }

    // Binds the included app bar, failing when one of its required children is missing
    private static CardLayoutBinding bindAppBar(Object bound) {
        // A missing include yields a null app bar binding rather than an error.
        if (bound == null) {
            return null;
        }
        View appBar = (View) bound;
        int id;
        // The labeled block is a shared failure exit. Each required lookup first stores its ID in
        // id, and a null result breaks out to the throw below, which names that ID's resource. For
        // example, if notification is absent, id holds R.id.notification when the break runs.
        missingId: {
            id = R.id.bannerExpiry;
            RelativeLayout bannerExpiry = (RelativeLayout) ViewBindings.findChildViewById(appBar, id);
            if (bannerExpiry == null) {
                break missingId;
            }

            id = R.id.id_menu_support;
            AppCompatImageView menuSupport = (AppCompatImageView) ViewBindings.findChildViewById(appBar, id);
            if (menuSupport == null) {
                break missingId;
            }

            id = R.id.materialCardView1;
            MaterialCardView materialCardView1 = (MaterialCardView) ViewBindings.findChildViewById(appBar, id);
            if (materialCardView1 == null) {
                break missingId;
            }

            id = R.id.materialCardView2;
            MaterialCardView materialCardView2 = (MaterialCardView) ViewBindings.findChildViewById(appBar, id);
            if (materialCardView2 == null) {
                break missingId;
            }

            id = R.id.menu;
            AppCompatImageView menu = (AppCompatImageView) ViewBindings.findChildViewById(appBar, id);
            if (menu == null) {
                break missingId;
            }

            id = R.id.notification;
            ImageView notification = (ImageView) ViewBindings.findChildViewById(appBar, id);
            if (notification == null) {
                break missingId;
            }

            id = R.id.renewBtn;
            TextView renewBtn = (TextView) ViewBindings.findChildViewById(appBar, id);
            if (renewBtn == null) {
                break missingId;
            }

            // The speed progress bar is optional. Its lookup neither updates id nor breaks, so a
            // null is passed straight to the app bar binding, and the toolbar below is handled the
            // same way.
            ProgressBar speedMeasurement = (ProgressBar) ViewBindings.findChildViewById(appBar,
                    R.id.speedMeasurement);

            id = R.id.text_expire_content_container;
            TextView expireContent = (TextView) ViewBindings.findChildViewById(appBar, id);
            if (expireContent == null) {
                break missingId;
            }

            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(appBar, R.id.toolbar);
            return new CardLayoutBinding((CoordinatorLayout) appBar, bannerExpiry, menuSupport,
                    materialCardView1, materialCardView2, menu, notification, renewBtn, speedMeasurement,
                    expireContent, toolbar);
        }
        String resourceName = appBar.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Binds the navigation header, failing when one of its required children is missing
    private static NavHeaderBinding bindHeader(Object bound) {
        if (bound == null) {
            return null;
        }
        View header = (View) bound;
        // The cast requires the header root to be a ConstraintLayout. It is passed twice, as the
        // root and as the layout field.
        ConstraintLayout headerLayout = (ConstraintLayout) header;
        int id;
        missingId: {
            id = R.id.imageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(header, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.layout_divider;
            View layoutDivider = ViewBindings.findChildViewById(header, id);
            if (layoutDivider == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = (TextView) ViewBindings.findChildViewById(header, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.upgrade_subscription;
            View upgradeSubscription = ViewBindings.findChildViewById(header, id);
            if (upgradeSubscription == null) {
                break missingId;
            }

            // The upgrade subscription child is bound as its own data binding for
            // layout_navbar_upgrade_plan, and that binding is handed to the header binding.
            AbstractPlanActionBinding upgradePlan = (AbstractPlanActionBinding) ViewDataBinding.bind(
                    null, upgradeSubscription, R.layout.layout_navbar_upgrade_plan);
            return new NavHeaderBinding(headerLayout, headerLayout, imageView, layoutDivider, textView4,
                    upgradePlan);
        }
        String resourceName = header.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all flags with 0x2 rather than OR-ing, which drops a pending view model
            // bit, since a full rebind covers it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, from setViewModel or invalidateAll, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setViewModel(DashboardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 is OR-ed in so that a pending full-rebind bit survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags under the lock means a setViewModel arriving during
            // the bind marks new work instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NavigationAdapter navigationAdapter = null;
        DashboardViewModel viewModel = mViewModel;
        // Either bit triggers the update. After the constructor the flags are 0x2, so changed is
        // 0x2, and with no view model yet the adapter is set to null. After setViewModel they
        // include 0x1, and the adapter comes from getSelectionTracker.
        long changed = dirtyFlags & 0x3L;
        if (changed != 0 && viewModel != null) {
            navigationAdapter = viewModel.getSelectionTracker();
        }
        if (changed != 0) {
            this.recyclerView.setAdapter(navigationAdapter);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable ID 11 is accepted; any other ID returns false, so the caller knows it was
        // not consumed.
        if (11 == variableId) {
            setViewModel((DashboardViewModel) variable);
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
