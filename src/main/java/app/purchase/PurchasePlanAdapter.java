/*
 * RecyclerView adapter that shows StorePlan items as data-bound cards inflated from
 * row_purchase_plan. Each bind attaches a PlanClickListener that changes selection flags on the
 * plans in items and then calls onPlanSelected with the clicked plan. Item ids are simply
 * positions.
 */
package app.purchase;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AbstractItemCardBinding;
import app.store.StorePlan;

import com.gartedex.huawei.free.vpn.proxy.R;

import java.util.ArrayList;

import kotlin.Unit;



public final class PurchasePlanAdapter extends RecyclerView.Adapter {

    public final Activity activity;

    /**
     * PlanClickListener scans this list to find the plan currently selected.
     */
    public ArrayList<StorePlan> items;
    public final Function1<StorePlan, Unit> onPlanSelected;

    public final class PlanViewHolder extends RecyclerView.ViewHolder {
        public AbstractItemCardBinding binding;

        public PlanViewHolder(AbstractItemCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public PurchasePlanAdapter(Activity activity, ArrayList<StorePlan> items, Function1<? super StorePlan, Unit> onPlanSelected) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.activity = activity;
        this.items = items;
        this.onPlanSelected = (Function1<StorePlan, Unit>) onPlanSelected;
        // Stable ids come from getItemId, which returns the position. So an id follows a position,
        // not a plan.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PlanViewHolder planViewHolder = (PlanViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(planViewHolder, "holder");
        StorePlan storePlan = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(storePlan, "items[position]");
        StorePlan plan = storePlan;
        Intrinsics.checkNotNullParameter(plan, "storePlan");
        planViewHolder.binding.setItem(plan);
        // A new listener on every bind replaces the one left by whatever plan the recycled holder
        // showed before.
        planViewHolder.binding.itemCard.setOnClickListener(new PlanClickListener(this, plan));
        // Applies the new item immediately, so a recycled card does not briefly show the previous
        // plan.
        planViewHolder.binding.executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        AbstractItemCardBinding inflate =
                (AbstractItemCardBinding) DataBindingUtil.inflate(
                        this.activity.getLayoutInflater(),
                        R.layout.row_purchase_plan,
                        parent,
                        false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n               …rent, false\n            )");
        return new PlanViewHolder(inflate);
    }

    @Override
    public long getItemId(int position) {
        // Position 2 always gets id 2, whichever plan sits there.
        return (long) position;
    }
}
