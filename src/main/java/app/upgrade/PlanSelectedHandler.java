/*
 * Callback run with a chosen plan in the plans bottom sheet: it stores the plan on the fragment
 * and redraws the plans list.
 */
package app.upgrade;

import androidx.recyclerview.widget.RecyclerView;

import api.response.UpgradePlan;

import app.databinding.PlansListBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlanSelectedHandler extends Lambda<Unit> implements Function1<UpgradePlan, Unit> {
    public final PlansBottomSheetFragment fragment;

    public PlanSelectedHandler(PlansBottomSheetFragment plansBottomSheetFragment) {
        // Arity 1, matching a one-argument function.
        super(1);
        this.fragment = plansBottomSheetFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(UpgradePlan upgradePlan) {
        Intrinsics.checkNotNullParameter(upgradePlan, "plan");
        PlansBottomSheetFragment plansBottomSheetFragment = this.fragment;
        plansBottomSheetFragment.setPlan(upgradePlan);

        PlansListBinding binding = plansBottomSheetFragment.upgradeBinding;
        // Throws if called before the fragment's upgradeBinding is set.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("upgradeBinding");
            throw null;
        }
        RecyclerView.Adapter adapter = binding.plansList.getAdapter();
        if (adapter != null) {
            // Redraws every row after the plan changes; a list with no adapter is left alone.
            adapter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }
}
