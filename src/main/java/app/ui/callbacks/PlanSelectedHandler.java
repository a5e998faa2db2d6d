/*
 * One-argument callback run when a plan is picked: it records the plan on the fragment, where
 * UpgradeButtonClickListener and PlanPriceCallback read it, and then refreshes the plan list.
 */
package app.ui.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FragmentInAppPurchaseBinding;
import app.store.StorePlan;

import com.gartedex.ui.auth.signup.inapppurchase.InAppPurchaseFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlanSelectedHandler extends Lambda<Unit>
implements Function1<StorePlan, Unit> {
    public final InAppPurchaseFragment fragment;

    public PlanSelectedHandler(InAppPurchaseFragment inapppurchasefragment) {
        super(1);
        this.fragment = inapppurchasefragment;
    }

    @Override
    public Unit invoke(StorePlan storePlan) {
        InAppPurchaseFragment inAppPurchaseFragment = this.fragment;
        // The plan is stored first, so anything the adapter reads during the refresh already sees
        // the new one.
        inAppPurchaseFragment.selectedPlan = storePlan;
        FragmentInAppPurchaseBinding binding = (FragmentInAppPurchaseBinding) inAppPurchaseFragment.binding;
        // The binding, the list or the adapter may each be null; any null skips the refresh, but
        // the selection stays recorded.
        if (binding != null) {
            RecyclerView plansList = binding.rvPlans;
            if (plansList != null) {
                RecyclerView.Adapter<?> adapter = plansList.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
