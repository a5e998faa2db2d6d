package app.upgrade

import com.gartedex.core.api.Result
import com.gartedex.ui.upgrade.UpgradePlansViewModel
import kotlinx.coroutines.withContext

class UpgradePlanCollector(
    private val viewModel: UpgradePlansViewModel,
    private val selectedPlan: String,
    private val amount: String
) {

    /**
     * The payload is never read, only its type; each result is handled on the main dispatcher,
     * where the result's value may be set.
     */
    suspend fun collect(result: Result<Any>) {
        withContext(viewModel.dispatcherProvider.main) {
            UpgradePlanResultHandler(result, viewModel, selectedPlan, amount).handle()
        }
    }
}
