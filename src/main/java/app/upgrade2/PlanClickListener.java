/*
 * Click handler for one plan card. It makes the clicked plan the selected one in the adapter's
 * list and reports it through the adapter's callback.
 */
package app.upgrade2;

import android.view.View;

import java.util.Iterator;

import api.response.UpgradePlan;

public final class PlanClickListener implements View.OnClickListener {
    public final UpgradePlanAdapter adapter;
    public final UpgradePlan upgradePlan;

    public PlanClickListener(UpgradePlanAdapter upgradePlanAdapter, UpgradePlan upgradePlan2) {
        this.adapter = upgradePlanAdapter;
        this.upgradePlan = upgradePlan2;
    }

    @Override
    public final void onClick(View view) {
        // Deselect the first plan that is currently selected, then select the clicked one
        UpgradePlan selectedPlan = null;
        // Reads the adapter's plans field at click time, so it sees whatever list the adapter
        // holds then.
        Iterator<UpgradePlan> it = this.adapter.plans.iterator();
        while (it.hasNext()) {
            UpgradePlan next = it.next();
            if (next.isSelected()) {
                selectedPlan = next;
                // The loop stops at the first match, so only one previously selected plan is
                // cleared.
                break;
            }
        }
        if (selectedPlan != null) {
            selectedPlan.setSelected(false);
        }
        // Clicking the plan that is already selected clears its flag and sets it again, so it ends
        // selected and the callback still fires.
        this.upgradePlan.setSelected(true);
        this.adapter.onPlanSelected.invoke(this.upgradePlan);
    }
}
