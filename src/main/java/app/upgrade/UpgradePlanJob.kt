/*
 * Requests the upgrade of planId and passes each result, with selectedPlan and amount, to a fresh
 * UpgradePlanCollector.
 */
package app.upgrade

import androidx.lifecycle.viewModelScope
import com.gartedex.ui.upgrade.UpgradePlansViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class UpgradePlanJob(
    private val viewModel: UpgradePlansViewModel,
    private val planId: String,
    private val selectedPlan: String,
    private val amount: String
) {

    suspend fun run() {
        val resultFlow = viewModel.repository.upgradePlan(planId)
        // Collection runs in viewModelScope, and run returns as soon as it is launched.
        resultFlow.onEach { result ->
            UpgradePlanCollector(viewModel, selectedPlan, amount).collect(result)
        }.launchIn(viewModel.viewModelScope)
    }
}
