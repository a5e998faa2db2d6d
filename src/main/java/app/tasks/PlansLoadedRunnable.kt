package app.tasks

import com.gartedex.ui.auth.signup.inapppurchase.InAppPurchaseFragment

/**
 * Runs shortly after the store plans are shown: scrolls the plan list to the selected plan, so
 * that the plan Subscribe buys is in view.
 */
class PlansLoadedRunnable(private val fragment: InAppPurchaseFragment) : Runnable {
    override fun run() {
        val index = fragment.plans.indexOf(fragment.selectedPlan ?: return)
        if (index >= 0) fragment.binding?.rvPlans?.scrollToPosition(index)
    }
}
