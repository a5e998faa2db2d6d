/*
 * RecyclerView adapter that shows one dashboard navigation row per NavigationItem in navigations,
 * binding each row to its item and the shared view model. Rows are inflated through data binding
 * and kept in NavigationViewHolder. The list is a public field and nothing here notifies the
 * RecyclerView, so code that assigns or changes it must call the notify methods.
 */
package app.dashboard.callbacks;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DashboardCardBaseBinding;

import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.dashboard.DashboardViewModel;

import kotlin.jvm.internal.Intrinsics;
import navigation.NavigationItem;

import java.util.ArrayList;
import java.util.List;

public final class NavigationAdapter extends RecyclerView.Adapter {
    public final DashboardViewModel viewModel;
    public List<NavigationItem> navigations;

    public NavigationAdapter(DashboardViewModel dashboardViewModel) {
        this.viewModel = dashboardViewModel;
        this.navigations = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return this.navigations.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever returns NavigationViewHolder.
        NavigationViewHolder navigationViewHolder = (NavigationViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(navigationViewHolder, "holder");
        NavigationItem navigationItem = this.navigations.get(i);
        Intrinsics.checkNotNullParameter(navigationItem, "navigation");
        // Both variables are set before the bindings run.
        navigationViewHolder.binding.setNavigationModel(navigationItem);
        navigationViewHolder.binding.setViewModel(this.viewModel);
        // Applies the bindings now instead of on the next frame, so a recycled row does not
        // briefly show its previous item.
        navigationViewHolder.binding.executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The view type is ignored, so every row uses the same layout; attachToRoot is false
        // because RecyclerView attaches the view itself, and the cast requires that layout's
        // binding to be DashboardCardBaseBinding.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.row_dashboard_navigation, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026_navigation,parent,false)");
        return new NavigationViewHolder((DashboardCardBaseBinding) binding);
    }

    public final class NavigationViewHolder extends RecyclerView.ViewHolder {
        public final DashboardCardBaseBinding binding;

        public NavigationViewHolder(DashboardCardBaseBinding dashboardCardBaseBinding) {
            super(dashboardCardBaseBinding.getRoot());
            this.binding = dashboardCardBaseBinding;
        }
    }
}
