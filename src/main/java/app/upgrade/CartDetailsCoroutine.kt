/*
 * Requests the cart for a chosen upgrade plan and turns each result into a UI effect on the view
 * model. The flow is collected in the view model's scope, and each emission is handled on the main
 * dispatcher because it writes storage and the effect value.
 */
package app.upgrade

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.vpn.util.launchCollect
import com.gartedex.core.api.Result
import com.gartedex.ui.upgrade.UpgradePlansViewModel
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

suspend fun CartDetailsCoroutine(viewModel: UpgradePlansViewModel,planCode: String) {
    with(viewModel) {
        analytics.sink.track(AnalyticsEvent.SelectUpgradePlan)
        repository.getCartDetails(planCode).onEach {
            withContext(viewModel.dispatcherProvider.main) {
                // Results other than success or error are ignored.
                when (it) {
                    is Result.Success -> {
                        // Saves the pre-upgrade expiry date; a missing user or profile stores the
                        // text "null", since toString is called on a nullable value.
                        storage.putString(
                            "key_old_expiry_date", viewModel.getUser()?.profileData?.expiryDate.toString()
                        )
                        mutableEffect.value = UpgradeState.UpgradeSuccess(it.data)

                    }
                    is Result.Error -> {
                        sendUpgradeEvent("get_selected_upgrade_plan", it.exception.message.orEmpty())
                        mutableEffect.value = UpgradeState.UpgradeError.UpgradeApiError(it.exception.message)
                    }
                    else -> Unit
                }
            }
        }.launchCollect(viewModelScope)
    }
}
