/*
 * Runs the migration call for the current user and reacts to each state the repository flow emits.
 * run collects the flow in the caller's coroutine, so it suspends until the flow completes. Each
 * result goes to a new handler that holds the email and password. On success the persisted
 * migration flag is cleared, a not-subscribed state is set and the view model is asked to fetch
 * the password. On an error the flag is set again, a login error carrying the credentials is shown
 * and analytics are logged. Loading resets the UI state to empty.
 */
package app.auth.token

import api.response.LoginMethod
import com.gartedex.core.api.Result
import com.gartedex.core.util.ApiException
import com.gartedex.ui.auth.login.LoginViewModel

internal class MigrateToFaCoroutine(
    private val viewModel: LoginViewModel,
    private val email: String,
    private val password: String
) {

    suspend fun run() {
        // With no logged-in user, the migration is requested with an empty id.
        val userId = viewModel.userManager.loggedInUser?.uuid ?: ""
        viewModel.migrationRepository.migrateToFA(userId).collect { result ->
            MigrateResultHandler(viewModel, email, password).handle(result)
        }
    }

    private class MigrateResultHandler(
        private val viewModel: LoginViewModel,
        private val email: String,
        private val password: String
    ) {

        fun handle(result: Result<Any?>) {
            when (result) {
                is Result.Success -> {
                    viewModel.userManager.persistenceStorage.setMigrationRequired(false)
                    viewModel.mutableUiState.value = AuthState.Subscription.NotSubscribed.INSTANCE
                    val currentUser = viewModel.userManager.loggedInUser
                    if (currentUser != null) {
                        // This runs only after the not-subscribed state is already set. It uses
                        // the default method, no account switch and no single-VPN-account mode. A
                        // user without VPN credentials is sent with an empty username.
                        viewModel.fetchPassword(
                            usernameOrEmail = currentUser.vpnCredentials?.username ?: "",
                            loggedInUser = currentUser,
                            switchAccount = false,
                            singleVpnAccount = false,
                            method = LoginMethod.Default
                        )
                    }
                }

                is Result.Error -> {
                    val message = result.exception.message ?: ""
                    viewModel.userManager.persistenceStorage.setMigrationRequired(true)
                    viewModel.mutableUiState.value =
                        AuthState.Failure.LoginError(result.exception.message ?: "", email, password)
                    // Only an ApiException carries an error code; any other exception is tracked
                    // with -1 as its code.
                    if (result.exception is ApiException) {
                        viewModel.analytics.trackFetchAccountInfoFailed(
                            message,
                            (result.exception as ApiException).errorCode,
                            "fa-already-logged-in",
                            "migrate to email"
                        )
                    } else {
                        viewModel.analytics.trackFetchAccountInfoFailed(
                            message,
                            -1,
                            "fa-already-logged-in",
                            "migrate to email"
                        )
                    }
                }

                is Result.Loading -> {
                    viewModel.mutableUiState.value = AuthState.Empty.INSTANCE
                }
            }
        }
    }
}
