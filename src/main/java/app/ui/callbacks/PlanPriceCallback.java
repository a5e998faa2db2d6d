/*
 * No-argument action that opens subscription management for the fragment's currently selected
 * plan; SearchAndBillingObserver uses it as the positive action of its manage-subscription dialog.
 */
package app.ui.callbacks;

import app.store.StorePlan;

import com.gartedex.ui.auth.signup.inapppurchase.InAppPurchaseFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlanPriceCallback extends Lambda<Unit>
implements Function0<Unit> {
    public final InAppPurchaseFragment fragment;

    public PlanPriceCallback(InAppPurchaseFragment inapppurchasefragment) {
        super(0);
        this.fragment = inapppurchasefragment;
    }

    @Override
    public Unit invoke() {
        InAppPurchaseFragment inapppurchasefragment = this.fragment;
        StorePlan plan = inapppurchasefragment.selectedPlan;
        // With no plan selected, the call still goes ahead with a null SKU rather than being
        // skipped.
        inapppurchasefragment.openSubscriptionManagement(plan == null ? null : plan.getSku());
        return Unit.INSTANCE;
    }
}
