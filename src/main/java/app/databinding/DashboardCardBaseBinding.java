/*
 * Shared base for dashboard navigation bindings. It keeps the card view and two mutable variables,
 * and subclasses implement the setters that store each variable and schedule a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.gartedex.ui.dashboard.DashboardViewModel;
import navigation.NavigationItem;

/**
 * Base binding for the dashboard navigation items.
 */
public abstract class DashboardCardBaseBinding extends ViewDataBinding {

    /**
     * Public and non-final so that subclasses assign it in their setters and read it at bind time
     * and click time.
     */
    public NavigationItem navigationModel;
    public DashboardViewModel viewModel;
    public final MaterialCardView cardView;

    public DashboardCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialCardView cardView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
    }

    public abstract void setViewModel(DashboardViewModel viewModel);

    public abstract void setNavigationModel(NavigationItem navigationModel);
}
