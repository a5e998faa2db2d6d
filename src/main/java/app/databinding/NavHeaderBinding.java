package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the navigation drawer's header: the logo, the divider and the upgrade card, which
 * is a data-bound include of layout_navbar_upgrade_plan. DashboardActivityBinding builds it.
 */
public final class NavHeaderBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView imageView;

    public final View layoutDivider;

    public final TextView textView4;

    public final AbstractPlanActionBinding upgradeSubscription;

    public NavHeaderBinding(ConstraintLayout rootView, ConstraintLayout headerLayout, ImageView imageView,
            View layoutDivider, TextView textView4, AbstractPlanActionBinding upgradeSubscription) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.layoutDivider = layoutDivider;
        this.textView4 = textView4;
        this.upgradeSubscription = upgradeSubscription;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
