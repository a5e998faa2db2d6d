/*
 * Fetches the user's profile and keeps checking it until the subscription is active, then
 * completes the login. Each successful result from the getUserProfile flow is stored through
 * userManager.updateProfile. An "active" status leads to onLoginSuccess. Any other status
 * schedules a recheck on the main thread after 3 seconds, which counts up lastStatusCode as the
 * number of attempts.
 */
package app.ui.callbacks

import android.os.Handler
import android.os.Looper
import com.gartedex.core.api.Result
import com.gartedex.core.model.LoggedInUser
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.signup.inapppurchase.InAppPurchaseViewModel

internal class CheckUserDataUpdated(
    private val viewModel: InAppPurchaseViewModel,
    private val user: LoggedInUser
) {
    internal suspend operator fun invoke() {
        // A user without VPN credentials is looked up with an empty username.
        val username = user.vpnCredentials?.username ?: ""
        viewModel.loginRepository.getUserProfile(
            username, user.uuid
        ).collect { result ->
            when (result) {
                is Result.Success -> {
                    viewModel.userManager.updateProfile(result.data)
                    // Non-active statuses stop being rechecked once lastStatusCode reaches 5. For
                    // example, at 5 a "pending" status still updates the profile but neither
                    // retries nor logs in.
                    if (viewModel.lastStatusCode < 5 || result.data.status == "active") {
                        if (result.data.status != "active") {
                            // Check the profile again later until the subscription is active
                            Handler(
                                Looper.getMainLooper()
                            ).postDelayed(
                                {
                                    // The user is read from userManager when the timer fires, not
                                    // from the constructor. If no user is logged in by then, the
                                    // counter is not raised and no recheck happens.
                                    viewModel.userManager.loggedInUser?.let {
                                        viewModel.lastStatusCode++
                                        InAppPurchaseViewModel.applyUser(
                                            viewModel = viewModel, loggedInUser = it
                                        )
                                    }
                                }, 3000
                            )
                        } else {
                            viewModel.userManager.loggedInUser?.let {
                                // Login only completes when a purchase is selected; otherwise an
                                // active profile ends here silently.
                                viewModel.selectedPurchase?.let { it2 ->
                                    viewModel.onLoginSuccess(
                                        loggedInUser = it, purchase = it2, isTv = true
                                    )
                                }
                            }
                        }
                    }
                }

                Result.Loading -> {
                    viewModel.setLoadingState(true)
                }

                else -> {
                    // Errors are reported with code -1 and the referral code.
                    viewModel.reportError(
                        viewModel.context.getString(R.string.error_subscribing), -1, viewModel.referralCode
                    )
                }
            }
        }
    }
}
