/*
 * Abstract binding for the upgrade bottom sheet. It holds the sheet's container, the included
 * checkout and plan-list bindings and a progress bar, and inflate creates the concrete binding
 * from the upgrade_plan_bottom_sheet layout.
 */
package app.databinding;

import android.view.ViewGroup;
import com.gartedex.huawei.free.vpn.proxy.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class UpgradeSheetBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ConstraintLayout container;
    /**
     * A separate binding for an included layout, created during mapping and exposed here so
     * callers can fill it directly.
     */
    public final CheckoutUpgradeBinding upgradeLayout;
    public final PlansListBinding plansLayout;
    public final ProgressBar progressBar;

    static {
        DEFAULT_VALUE = 0;
    }

    public UpgradeSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView bottomsheetTopBar
            , ConstraintLayout root
            , CheckoutUpgradeBinding upgradeLayout
            , PlansListBinding plansLayout
            , ProgressBar loading, TextView textMsg, TextView textView3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = root;
        this.upgradeLayout = upgradeLayout;
        this.plansLayout = plansLayout;
        this.progressBar = loading;
    }

    public static UpgradeSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes no binding component. The parent supplies layout parameters, and attachToRoot
        // decides whether the inflated view is added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.upgrade_plan_bottom_sheet, root, attachToRoot, null);
    }
}
