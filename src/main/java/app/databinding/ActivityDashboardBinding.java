/*
 * Abstract data-binding holder for the dashboard layout. It keeps the drawer, the bindings of the
 * included app bar and navigation header, the list and the current DashboardViewModel, and it
 * leaves setViewModel abstract. Instances come from inflate, which hands creating the layout to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.dashboard.DashboardViewModel;

public abstract class ActivityDashboardBinding extends ViewDataBinding {
    public static final int NONE;
    /**
     * Written by a subclass's setViewModel and returned by getViewModel; it stays null until a
     * view model is set.
     */
    public DashboardViewModel mViewModel;
    public final CardLayoutBinding appBarLayout;
    public final DrawerLayout drawerLayout;
    public final NavHeaderBinding header;
    public final RecyclerView recyclerView;

    static {
        NONE = 0;
    }

    /**
     * appBarLayout and header may be null when their include root was not found.
     */
    public ActivityDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    CardLayoutBinding appBarBinding, DrawerLayout drawerLayout,
                                    NavHeaderBinding navHeaderBinding,
                                    RecyclerView recyclerView, NavigationView navView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarBinding;
        this.drawerLayout = drawerLayout;
        this.header = navHeaderBinding;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(DashboardViewModel viewModel);

    public DashboardViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates R.layout.activity_dashboard with no parent and without attaching it, so the caller
     * places the root itself. The cast holds only if the library maps that layout to a subclass of
     * this type.
     */
    public static ActivityDashboardBinding inflate(LayoutInflater inflater) {
        return (ActivityDashboardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_dashboard, null, false, null);
    }
}
