package bottomsheet

import androidx.lifecycle.Observer
import app.store.StorePlan
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the user's previous plan, once the store has priced it: the store plan with the user's
 * sku or billing cycle. Other plans are passed over.
 */
class PlanObserver(private val scope: CoroutineScope, private val fragment: BottomSheetFragment) : Observer<StorePlan> {
    override fun onChanged(value: StorePlan) {
        val user = fragment.bottomSheetViewModel.getUser() ?: return
        val isPrevious = value.sku == user.profileData?.paymentGateway?.sku || value.productBillingCycle == user.billingCycle
        if (!isPrevious || !value.isSkuMapped) return
        with(fragment.binding) {
            contPreviousPlanText.text = value.name
            contMonthText.text = value.priceMonthly
            contPriceText.text = "${value.currency ?: ""} ${value.discountedPrice ?: ""}".trim()
            saveOffText.text = value.discountPercentage
        }
        fragment.setPreviousPlanVisibility(true, value.discountPercentage ?: "0")
    }
}
