/*
 * Handles the result of a credential claim on the IO dispatcher. On success, it decrypts the
 * returned credentials with viewModel.decryptKey, builds a local LoggedInUser and finishes login
 * with isTv false. On error, it calls viewModel.claimCredentials again after a delay, using the
 * shared viewModel.retryCount to cap the attempts. Once the cap is reached, it posts a failure to
 * purchaseState and reports the error.
 */
package app.ui.callbacks

import api.response.ClaimCredentialsResponse
import api.response.UserResponse.VpnAccount
import com.gartedex.core.api.Result
import com.gartedex.core.model.LoggedInUser
import com.gartedex.core.util.ApiException
import com.gartedex.ui.auth.signup.inapppurchase.InAppPurchaseViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class ClaimCredentials(
    private val viewModel: InAppPurchaseViewModel, private val email: String, private val password: String
) {
    internal suspend operator fun invoke(result: Result<ClaimCredentialsResponse>) = withContext(
        viewModel.dispatcherProvider.io
    ) {
        when (result) {
            is Result.Success -> {
                // Resetting the shared counter gives any later claim a full set of retries.
                viewModel.retryCount = 0
                val newCredential =
                    result.data.decryptCredentials(viewModel.decryptKey)
                // The user is built locally from the decrypted credentials. uuid and the account
                // fields stay empty. The single account entry holds only the decrypted username
                // and the response secret.
                val loggedInUser = LoggedInUser(
                    isMigrated = false,
                    method = "email",
                    email = email,
                    vpnCredentials = newCredential,
                    uuid = "",
                    status = "",
                    expiryReason = "",
                    billingCycle = "",
                    paymentGateway = "",
                    vpnAccounts = arrayListOf(
                        VpnAccount(
                            "", "", "", "", "", "", newCredential.username ?: "", result.data.secret, false
                        )
                    )
                )
                // Loading is cleared before control passes to onLoginSuccess.
                viewModel.setLoadingState(false)
                viewModel.onLoginSuccess(
                    loggedInUser, viewModel.selectedPurchase, false
                )
            }

            is Result.Error -> {
                // Retry claiming the credentials a limited number of times before reporting the error
                if (viewModel.retryCount < 7) {
                    // Errors arriving with retryCount 0 through 6 each trigger a retry, 7 in all.
                    // The error that arrives at 7 is reported, so that failure follows about 21
                    // seconds of delays.
                    viewModel.retryCount++
                    delay(3000)
                    // The delay suspends only this IO coroutine. The claim is repeated with the
                    // same email and password.
                    viewModel.claimCredentials(
                        email, password
                    )
                } else {
                    val exception = result.exception
                    // postValue is the LiveData call for updating from a background thread such as
                    // this IO context. ApiException keeps its own error code; every other
                    // exception uses -1.
                    viewModel.purchaseState.postValue(
                        when (exception) {
                            is ApiException -> LoginResult.Failure.ApiError(
                                exception.message, exception.errorCode
                            )

                            else -> LoginResult.Failure.ApiError(exception.message, -1)
                        }
                    )
                    // The same message and code chosen for purchaseState are sent with the
                    // referral code.
                    viewModel.reportError(
                            exception.message, (exception as? ApiException)?.errorCode
                                ?: -1, viewModel.referralCode
                        )
                }
            }

            is Result.Loading -> {
                // Loading is shown while the claim is in progress.
                viewModel.setLoadingState(true)
            }
        }
    }
}
