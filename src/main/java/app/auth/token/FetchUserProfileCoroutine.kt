/*
 * Requests the logged-in user's profile and applies each result to the login view model. run gets
 * the repository flow and starts collecting it in viewModelScope, so run returns before any result
 * arrives. Each emission goes to a handler that relaunches on the main dispatcher, updates the
 * stored profile and fetches a push token. The UI state changes only when notifyResult is true.
 */
package app.auth.token

import androidx.lifecycle.viewModelScope
import api.response.UserProfileResponse
import com.gartedex.core.api.Result
import com.gartedex.core.model.LoggedInUser
import com.gartedex.ui.auth.login.LoginViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class FetchUserProfileCoroutine(
    private val viewModel: LoginViewModel,
    private val user: LoggedInUser,
    private val notifyResult: Boolean
) {

    suspend fun run() {
        // A user with no VPN credentials is looked up with an empty username; the uuid is passed
        // unchanged.
        val result = viewModel.loginRepository.getUserProfile(
            user.vpnCredentials?.username ?: "",
            user.uuid
        )
        // launchIn starts collection as a separate job; it stops when the flow completes or the
        // scope is cleared.
        result.onEach { response ->
            ProfileResultHandler(viewModel, notifyResult).handle(response)
        }.launchIn(viewModel.viewModelScope)
    }

    private class ProfileResultHandler(
        private val viewModel: LoginViewModel,
        private val notifyResult: Boolean
    ) {

        suspend fun handle(result: Result<UserProfileResponse>) {
            viewModel.viewModelScope.launch(viewModel.dispatcherProvider.main) {
                ProfileResultUpdate(result, viewModel, notifyResult).run()
            }
        }

        private class ProfileResultUpdate(
            private val result: Result<UserProfileResponse>,
            private val viewModel: LoginViewModel,
            private val notifyResult: Boolean
        ) {

            fun run() {
                when (result) {
                    is Result.Success -> {
                        viewModel.userManager.updateProfile(result.data)
                        viewModel.pushNotificationHandler.fetchPushToken(viewModel.context)
                        val currentUser = viewModel.userManager.loggedInUser
                        // The subscription state is set only when a user is still logged in after
                        // the update and the caller asked to be notified.
                        if (currentUser != null && notifyResult) {
                            viewModel.mutableUiState.value =
                                AuthState.Subscription.SubscriptionResult.SingleSubscription(currentUser)
                        }
                    }

                    is Result.Error -> {
                        val message = result.exception.message
                        // The caller that asked for the result learns of the failure too.
                        if (notifyResult) {
                            // Any exception is reported as a network error, whatever its message
                            // says.
                            viewModel.mutableUiState.value = AuthState.Failure.NetworkError.INSTANCE
                        }
                    }

                    is Result.Loading -> {}
                }
            }
        }
    }
}
