/*
 * Loads store plans from the repository and applies each emitted Result on the main dispatcher.
 * start collects the plans flow in viewModelScope. The collector switches to the main dispatcher
 * and runs a handler. On success the handler caches the plans in the shared
 * InAppPurchaseViewModel.skuDetailsList and passes their SKUs to the billing client. It also
 * manages the loading and error state.
 */
package app.ui.callbacks

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.store.StorePlan
import app.store.StorePlanList as StorePlanResponse
import app.vpn.util.launchCollect
import com.gartedex.core.api.Result
import com.gartedex.ui.auth.signup.inapppurchase.InAppPurchaseViewModel
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

class StoresFlowCollector(private val viewModel: InAppPurchaseViewModel) {

    class StoreResultCollector(private val viewModel: InAppPurchaseViewModel) {

        class StoreResultHandler(
            private val result: Result<StorePlanResponse>,
            private val viewModel: InAppPurchaseViewModel
        ) : Runnable {

            override fun run() {
                when (result) {
                    is Result.Success -> {
                        // The cache is reached through the class rather than an instance, so it is
                        // shared across view models and replaced on each successful load.
                        InAppPurchaseViewModel.skuDetailsList = ArrayList(result.data.plans)
                        val skuList: ArrayList<String> = ArrayList<String>()
                        for (details: StorePlan in InAppPurchaseViewModel.skuDetailsList!!) {
                            skuList.add(details.sku)
                        }
                        // The SKUs reach the billing client, and loading stops, only after a
                        // one-second delay on the main looper. A null billing view model or client
                        // skips setSelectedItems, but loading still stops.
                        Handler(Looper.getMainLooper()).postDelayed(
                            { viewModel.billingViewModel?.billingClientLifecycle?.setSelectedItems(skuList); viewModel.setLoadingState(false) },
                            1_000L
                        )
                    }
                    is Result.Error -> {
                        viewModel.setLoadingState(false)
                        viewModel.purchaseEvents.value = ResultState.Failure.ApiError(result.exception.message)
                        // A null exception message is tracked as an empty string.
                        viewModel.analytics.sink.track(AnalyticsEvent.InAppFailLoadPlans(result.exception.message ?: ""))
                    }
                    is Result.Loading -> viewModel.setLoadingState(true)
                }
            }
        }

        suspend fun collect(result: Result<StorePlanResponse>) = withContext(viewModel.dispatcherProvider.main) {
            StoreResultHandler(result, viewModel).run()
        }
    }

    suspend fun start() = viewModel.repository.getStorePlans().onEach(
        StoreResultCollector(viewModel)::collect
    ).launchCollect(viewModel.viewModelScope)
}
