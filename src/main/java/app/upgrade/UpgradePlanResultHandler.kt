/*
 * Turns one upgrade result into view model updates: a success is tracked in analytics and
 * published as Result.Success(true), an error is reported and republished, and Loading changes
 * nothing.
 */
package app.upgrade

import app.analytics.AnalyticsEvent
import com.gartedex.core.api.Result
import com.gartedex.ui.upgrade.UpgradePlansViewModel

class UpgradePlanResultHandler(
    private val result: Result<Any>,
    private val viewModel: UpgradePlansViewModel,
    private val selectedPlan: String,
    private val amount: String
) {

    fun handle() {
        when (result) {
            is Result.Success -> {
                viewModel.analytics.sink.track(
                    AnalyticsEvent.UpgradeSubscriptionSuccess(
                        billingCycle = viewModel.billingCycle,
                        paymentGateway = viewModel.paymentGateway,
                        selectedPlan = selectedPlan,
                        amount = amount
                    )
                )
                // The success payload is dropped, so observers see only true.
                viewModel.mutableResult.value = Result.Success(true)
            }

            is Result.Error -> {
                // A null exception message is sent as an empty string.
                viewModel.sendUpgradeEvent("payment", result.exception.message.orEmpty())
                // The original exception is kept, not just its message.
                viewModel.mutableResult.value = Result.Error(result.exception)
            }

            is Result.Loading -> {}
        }
    }
}
