/*
 * Turns one plans result into a PlansState: a success sorts the plans longest first, selects the
 * first and publishes a copy, and an error is reported and wrapped.
 */
package app.upgrade

import com.gartedex.core.api.Result
import com.gartedex.ui.upgrade.UpgradePlansViewModel
import api.response.PlansResponse

class UpgradePlansResultHandler(
    private val result: Result<PlansResponse>,
    private val viewModel: UpgradePlansViewModel
) {

    fun handle() {
        when (result) {
            is Result.Success -> {
                val plansList = result.data.plans
                if (plansList.size > 1) {
                    // Sorts the response's own list in place.
                    plansList.sortWith(PlanOrderComparator())
                }

                // With lengths 1, 12 and 6, the order becomes 12, 6, 1 and only the 12 plan is
                // selected; an empty list selects none.
                plansList.forEachIndexed { index, plan ->
                    plan.isSelected = index == 0
                }
                viewModel.mutableState.value = PlansState.PlansSuccess(ArrayList(plansList))
            }

            is Result.Error -> {
                viewModel.sendUpgradeEvent("get_upgrade_plans", result.exception.message.orEmpty())
                viewModel.mutableState.value =
                    PlansState.PlansError.PlansApiError(result.exception.message)
            }

            is Result.Loading -> {}
        }
    }
}
