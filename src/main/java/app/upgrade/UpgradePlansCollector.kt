package app.upgrade

import com.gartedex.core.api.Result
import com.gartedex.ui.upgrade.UpgradePlansViewModel
import kotlinx.coroutines.withContext
import api.response.PlansResponse

class UpgradePlansCollector(private val viewModel: UpgradePlansViewModel) {

    suspend fun collect(result: Result<PlansResponse>) {
        // Each result is handled on the main dispatcher, where the state's value may be set;
        // collect suspends until the handler returns.
        withContext(viewModel.dispatcherProvider.main) {
            UpgradePlansResultHandler(result, viewModel).handle()
        }
    }
}
