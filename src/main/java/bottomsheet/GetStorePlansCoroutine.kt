package bottomsheet

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.viewModelScope

import com.gartedex.core.api.Result
import com.lorrovia.sdk.android.UiActionRunnable
import com.gartedex.ui.bottomsheetfragment.BottomSheetViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

/**
 * Loads the store plans and handles every result on the view model's dispatcher,
 * for as long as the view model's scope is alive.
 */
class GetStorePlansCoroutine(private val viewModel: BottomSheetViewModel) : suspend (CoroutineScope) -> Unit {

    /**
     * Returns as soon as collection starts. Collection keeps running until the view model's scope
     * is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val plansFlow = viewModel.storePlanRepository.getStorePlans()
        plansFlow
            .onEach { result ->
                withContext(viewModel.dispatcherProvider.main) {
                    // Only a success replaces the plans. An error just ends loading, so the
                    // previously loaded plans stay.
                    if (result is Result.Success) {
                        viewModel.storePlans = result.data.plans
                        // The skus keep the same order as the plans.
                        val skus = viewModel.storePlans.map { it.sku }
                        // Runs on the main looper one second later.
                        Handler(Looper.getMainLooper()).postDelayed(UiActionRunnable(viewModel, skus), 1000L)
                    } else if (result is Result.Error) {
                        viewModel.isLoading.value = false
                    } else if (result is Result.Loading) {
                        viewModel.isLoading.value = true
                    }
                }
            }
            .launchIn(viewModel.viewModelScope)
    }
}
