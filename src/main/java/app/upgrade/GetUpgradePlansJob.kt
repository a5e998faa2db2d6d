/*
 * Passes each result of the repository's plans flow to a fresh UpgradePlansCollector.
 */
package app.upgrade

import androidx.lifecycle.viewModelScope
import com.gartedex.ui.upgrade.UpgradePlansViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class GetUpgradePlansJob(private val viewModel: UpgradePlansViewModel) {

    suspend fun run() {
        val resultFlow = viewModel.repository.getPlansResponse()
        // launchIn collects in viewModelScope and returns at once, so run never waits for results.
        resultFlow.onEach { result ->
            UpgradePlansCollector(viewModel).collect(result)
        }.launchIn(viewModel.viewModelScope)
    }
}
