/*
 * Click handler for one plan card that keeps the selection to one plan. It clears the flag on the
 * first selected plan in the adapter's list, marks its own plan selected, and reports it through
 * onPlanSelected.
 */
package app.purchase;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import java.util.Iterator;

import app.store.StorePlan;

public final class PlanClickListener implements View.OnClickListener {

    public final PurchasePlanAdapter adapter;

    public final StorePlan plan;

    public PlanClickListener(PurchasePlanAdapter adapter, StorePlan plan) {
        this.adapter = adapter;
        this.plan = plan;
    }

    @Override
    public final void onClick(View view) {
        PurchasePlanAdapter owner = adapter;
        StorePlan storePlan = plan;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(storePlan, "$storePlan");
        Iterator<StorePlan> it = owner.items.iterator();
        StorePlan previous;
        // Stops at the first selected plan, so only that one is cleared.
        while (true) {
            if (!it.hasNext()) {
                previous = null;
                break;
            }
            StorePlan next = it.next();
            if (next.isSelected()) {
                previous = next;
                break;
            }
        }
        // When the clicked plan was already selected, it is cleared and then set again here, so it
        // ends up selected.
        if (previous != null) {
            previous.setSelected(false);
        }
        storePlan.setSelected(true);
        owner.onPlanSelected.invoke(storePlan);
    }
}
