/*
 * Turns the upgrade plans response into a billing summary for the dashboard. collectUpgradePlans
 * subscribes to the repository's plans flow in the view model scope and hands each result to a
 * lazily created collector. That collector switches to the main dispatcher before building the
 * update. Only a success result produces output: the plans are sorted by price, then the top
 * plan's discount, the user's billing cycle and the formatted expiry date are posted together as
 * BillingState.Success.
 */
package app.dashboard.callbacks

import android.os.Build
import androidx.lifecycle.viewModelScope
import api.response.UpgradePlan
import api.response.PlansResponse
import app.vpn.util.launchCollect
import com.gartedex.core.api.Result
import com.gartedex.ui.dashboard.DashboardViewModel
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Locale

class UpgradePlansCoroutine(private val viewModel: DashboardViewModel) {

    fun collectUpgradePlans() {

        // Each emission is handled in order by the same collector instance.
        viewModel.upgradeRepository.getPlansResponse().onEach { collector.collect(it) }
            .launchCollect(viewModel.viewModelScope)
    }

    private val collector by lazy {
        UpgradePlansCollector(viewModel)
    }

    private class UpgradePlansCollector(private val viewModel: DashboardViewModel) {

        suspend fun collect(result: Result<PlansResponse>) {

            withContext(viewModel.dispatcherProvider.main) {
                UpgradePlansUpdate(result, viewModel).update()
            }
        }

        private class UpgradePlansUpdate(private val result: Result<PlansResponse>, private val viewModel: DashboardViewModel) {

            fun update() {

                when (result) {
                    is Result.Success -> {

                        // This is the response's own list, so sortWith reorders it in place.
                        var upgradePlans: MutableList<UpgradePlan> =
                            result.data.plans

                        when {

                            // Sorting runs only when there are two or more plans.
                            upgradePlans.size > 1 -> upgradePlans.sortWith(PlanPriceComparator())
                        }

                        // After the descending sort this is the most expensive plan; with no plans
                        // the discount is empty.
                        val selectedAccount: UpgradePlan? = upgradePlans.firstOrNull()

                        val discount: String = selectedAccount?.discountPercentage.orEmpty()

                        val billingCycle = viewModel.getLoggedInUser()?.billingCycle.orEmpty()

                        // Only the first letter is capitalized, so monthly becomes Monthly; a
                        // missing user gives an empty string.
                        val billingCycleFormatted =
                            billingCycle.capitalize(Locale.getDefault())

                        val expiryDate: String = viewModel.getLoggedInUser()?.profileData?.expiryDate.orEmpty()

                        val currentPlanExpiryDate = try {

                            // Older Android releases get a weekday-first pattern, and newer ones
                            // get a month-first pattern with a comma.
                            val outputSdf = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                SimpleDateFormat("EEE dd MMM yyyy", Locale.ENGLISH)
                            } else {
                                SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH)
                            }

                            val inputSdf =
                                SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

                            // An empty or malformed expiry date makes parse throw, and the catch
                            // below turns that into an empty string.
                            val parsedDate = inputSdf.parse(expiryDate)
                            parsedDate?.let { date ->
                                outputSdf.format(date)
                            }.orEmpty()

                        } catch (e: Exception) {
                            ""
                        }

                        // The billing summary is posted on errorEvents, and postValue delivers it
                        // to observers on the main thread.
                        viewModel.errorEvents.postValue(
                            BillingState.Success(billingCycleFormatted, currentPlanExpiryDate, discount)
                        )
                    }

                    is Result.Loading  -> {

                    }

                    is Result.Error    -> {

                    }
                }
            }

            private class PlanPriceComparator : Comparator<UpgradePlan> {

                override fun compare(first: UpgradePlan, second: UpgradePlan): Int {
                    // The arguments are swapped so plans sort from highest to lowest unit amount.
                    // compareValues ranks null below any value, so amounts 5, 10 and none sort as
                    // 10, 5, none.
                    return compareValues(second.currency?.unitAmount, first.currency?.unitAmount)
                }
            }
        }
    }
}
