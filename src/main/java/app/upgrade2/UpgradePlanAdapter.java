/*
 * RecyclerView adapter that shows upgrade plans in data-bound rows and passes the plan the user
 * taps to a callback. Each bind sets the plan on the row's binding and attaches a
 * PlanClickListener. That listener changes the selection flags in this adapter's plans list and
 * then invokes onPlanSelected.
 */
package app.upgrade2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gartedex.huawei.free.vpn.proxy.R;

import kotlin.Unit;

import app.databinding.UpgradePlanBinding;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

import api.response.UpgradePlan;

public final class UpgradePlanAdapter extends RecyclerView.Adapter<UpgradePlanAdapter.UpgradePlanViewHolder> {
    public final Activity activity;
    public ArrayList<UpgradePlan> plans;
    public final Function1<UpgradePlan, Unit> onPlanSelected;

    @Override
    public long getItemId(int i) {
        // The position serves as the stable id, so ids follow positions rather than plans;
        // replacing or reordering the list gives a plan a different id.
        return (long) i;
    }

    @Override
    public int getItemCount() {
        return this.plans.size();
    }

    @SuppressWarnings("unchecked")
    public UpgradePlanAdapter(Activity activity2, ArrayList<UpgradePlan> arrayList, Function1<? super UpgradePlan, Unit> function1) {
        this.activity = activity2;
        this.plans = arrayList;
        this.onPlanSelected = (Function1<UpgradePlan, Unit>) function1;
        // This is called in the constructor, before any RecyclerView registers as an observer,
        // because setHasStableIds refuses changes after that.
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(UpgradePlanViewHolder upgradePlanViewHolder, int i) {
        UpgradePlan upgradePlan = this.plans.get(i);
        upgradePlanViewHolder.binding.setUpgradePlan(upgradePlan);
        // A new listener is created on every bind, so a recycled row always points at the plan it
        // currently shows.
        upgradePlanViewHolder.binding.cardView.setOnClickListener(new PlanClickListener(this, upgradePlan));
        // Applies the plan to the views immediately rather than on the next frame, so a recycled
        // row does not briefly show the previous plan.
        upgradePlanViewHolder.binding.executePendingBindings();
    }

    @Override
    public UpgradePlanViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The cast relies on row_upgrade_plan being the layout whose generated binding class is
        // UpgradePlanBinding.
        ViewDataBinding inflate = DataBindingUtil.inflate(this.activity.getLayoutInflater(), R.layout.row_upgrade_plan, viewGroup, false);
        UpgradePlanBinding upgradePlanBinding = (UpgradePlanBinding) inflate;
        return new UpgradePlanViewHolder(upgradePlanBinding);
    }

    public final class UpgradePlanViewHolder extends RecyclerView.ViewHolder {
        public UpgradePlanBinding binding;

        public UpgradePlanViewHolder(UpgradePlanBinding upgradePlanBinding) {
            super(upgradePlanBinding.getRoot());
            this.binding = upgradePlanBinding;
        }
    }
}
