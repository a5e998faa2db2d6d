package app.purchase;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RowPurchasePlanBinding;
import app.store.StorePlan;

import com.gartedex.huawei.free.vpn.proxy.R;

import java.util.ArrayList;

import jl.m_2;

import vl.l_2;

import kotlin.support.i_2;

/**
 * Binds plan rows. Each row gets a click listener that moves the selection among the plans in
 * items.
 */
public final class PurchasePlanAdapter extends RecyclerView.Adapter {

    public final Activity activity;

    public ArrayList<StorePlan> items;
    public final l_2<StorePlan, m_2> onPlanSelected;

    public final class PlanViewHolder extends RecyclerView.ViewHolder {
        public RowPurchasePlanBinding binding;

        public PlanViewHolder(RowPurchasePlanBinding binding) {
            super(binding.d);
            this.binding = binding;
        }
    }

    public PurchasePlanAdapter(Activity activity, ArrayList<StorePlan> items, l_2<? super StorePlan, m_2> onPlanSelected) {
        i_2.e(items, "items");
        this.activity = activity;
        this.items = items;
        this.onPlanSelected = (l_2<StorePlan, m_2>) onPlanSelected;
        // Item ids are just positions (see getItemId). They stay tied to the same plan only while
        // items is not reordered and nothing is inserted or removed before a plan.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PlanViewHolder planViewHolder = (PlanViewHolder) viewHolder;
        i_2.e(planViewHolder, "holder");
        StorePlan storePlan = this.items.get(position);
        i_2.d(storePlan, "items[position]");
        StorePlan plan = storePlan;
        i_2.e(plan, "storePlan");
        planViewHolder.binding.setItem(plan);
        // A new listener is attached on every bind. A recycled row then always refers to the plan
        // it now shows, not to one it showed before.
        planViewHolder.binding.itemCard.setOnClickListener(new PlanClickListener(this, plan));
        planViewHolder.binding.f();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        i_2.e(parent, "parent");
        RowPurchasePlanBinding inflate =
                (RowPurchasePlanBinding) DataBindingUtil.inflate(
                        this.activity.getLayoutInflater(),
                        R.layout.row_purchase_plan,
                        parent,
                        false);
        i_2.d(inflate, "inflate(\n               …rent, false\n            )");
        return new PlanViewHolder(inflate);
    }

    @Override
    public long getItemId(int position) {
        // An id equals its position, e.g. the third row always has id 2, whichever plan it holds.
        return (long) position;
    }
}
