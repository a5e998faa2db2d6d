package app.upgrade

import com.gartedex.core.api.Result
import com.gartedex.ui.upgrade.UpgradePlansViewModel
import kotlinx.coroutines.withContext
import model.UpgradePlansResponse

class UpgradePlansCollector(private val viewModel: UpgradePlansViewModel) {

    suspend fun collect(result: Result<UpgradePlansResponse>) {
        // Each result is handled on the io dispatcher; collect suspends until the handler returns.
        withContext(viewModel.dispatcherProvider.io) {
            UpgradePlansResultHandler(result, viewModel).handle()
        }
    }
}
