/*
 * Runs one purchase submission and applies its result on the main dispatcher. run wraps a single
 * submitPurchase call in a flow and collects it in viewModelScope. Each emitted Result goes to the
 * collector, which switches to the view model's main dispatcher and runs a handler. The handler
 * logs the user in on success, posts and reports errors, and toggles the loading state.
 */
package app.ui.callbacks

import androidx.lifecycle.viewModelScope
import api.response.UserResponse
import app.billing.PurchaseDetails
import app.vpn.util.launchCollect
import com.gartedex.core.api.Result
import com.gartedex.core.util.ApiException
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.signup.inapppurchase.InAppPurchaseViewModel
import app.ui.callbacks.LoginResult as PurchaseResult
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

class PurchaseRegistrationFlow(
    private val viewModel: InAppPurchaseViewModel,
    private val planId: String,
    private val purchaseDetails: PurchaseDetails,
    private val token: String
) {

    class PurchaseRegistrationCollector(
        private val viewModel: InAppPurchaseViewModel,
        private val purchaseDetails: PurchaseDetails,
        private val token: String,
    ) {

        class PurchaseRegistrationHandler(
            private val result: Result<UserResponse>,
            private val viewModel: InAppPurchaseViewModel,
            private val purchaseDetails: PurchaseDetails,
            private val token: String,
        ) : Runnable {

            override fun run() {
                when (result) {
                    is Result.Success -> {
                        // accountReceived guards the success path: once the flag is set, later
                        // successes are ignored until something clears it.
                        if (!viewModel.accountReceived) {
                            viewModel.accountReceived = true
                            viewModel.setLoadingState(false)

                            // When the user manager reports no username, login uses the view
                            // model's decrypt key. Otherwise it uses the stored VPN password,
                            // which falls back to an empty string when there is no logged-in user
                            // or no credentials.
                            val authResult = if (viewModel.userManager.usernameNotFound()) result.data.loginWithDecryptKey(
                                viewModel.decryptKey,
                                viewModel.userManager.loggedInUser
                            ) else result.data.loginWithPassword(
                                viewModel.userManager.loggedInUser?.vpnCredentials?.password ?: "",
                                viewModel.userManager.loggedInUser
                            )

                            // Only a PaidUser status completes the purchase login; any other auth
                            // result leaves loading off and takes no further action here.
                            if (authResult is UserResponse.AuthResult.UserStatus.PaidUser)
                                viewModel.onLoginSuccess(authResult.loggedInUser, purchaseDetails, false)
                        }
                    }
                    is Result.Error -> result.exception.let {
                        // Exceptions that are not ApiException carry error code -1 in both the
                        // posted failure and the error report.
                        viewModel.purchaseState.postValue(PurchaseResult.Failure.ApiError(it.message, (it as? ApiException)?.errorCode ?: -1))
                        viewModel.reportError(it.message, (it as? ApiException)?.errorCode ?: -1, token)
                    }
                    is Result.Loading -> viewModel.setLoadingState(true)
                    else -> viewModel.reportError(viewModel.context.getString(R.string.error_subscribing), -1, token)
                }
            }

        }

        suspend fun collect(result: Result<UserResponse>) = withContext(viewModel.dispatcherProvider.main) {
            PurchaseRegistrationHandler(result, viewModel, purchaseDetails, token).run()
        }
    }

    suspend fun run() = flow { emit(viewModel.submitPurchase(token, purchaseDetails, planId)) }.onEach(
        PurchaseRegistrationCollector(
            viewModel,
            purchaseDetails,
            token
        )::collect
    ).launchCollect(viewModel.viewModelScope)

}
