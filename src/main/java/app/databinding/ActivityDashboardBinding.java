package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.gartedex.ui.dashboard.DashboardViewModel;

/**
 * Base type for the dashboard activity layout. Subclasses bind the navigation list to the view
 * model.
 */
public abstract class ActivityDashboardBinding extends ViewDataBinding {
    public static final int NONE;
    public DashboardViewModel mViewModel;
    public final CardLayoutBinding appBarBinding;
    public final DrawerLayout drawerLayout;
    public final NavHeaderBinding navHeaderBinding;
    public final RecyclerView recyclerView;

    static {
        // NONE is always 0.
        NONE = 0;
    }

    /**
     * appBarBinding and navHeaderBinding may be null when their include root was not found.
     */
    public ActivityDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    CardLayoutBinding appBarBinding, DrawerLayout drawerLayout,
                                    NavHeaderBinding navHeaderBinding,
                                    RecyclerView recyclerView, NavigationView navView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarBinding = appBarBinding;
        this.drawerLayout = drawerLayout;
        this.navHeaderBinding = navHeaderBinding;
        this.recyclerView = recyclerView;
    }

    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setViewModel(DashboardViewModel viewModel);
}
