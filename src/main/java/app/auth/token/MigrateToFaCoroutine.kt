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

    /**
     * collect suspends until the migration flow completes. With no stored user, an empty id is
     * sent.
     */
    suspend fun run() {
        val userId = viewModel.userManager.getUser()?.uuid ?: ""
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
                    // Clearing the pending flag and showing NotSubscribed both come before the
                    // password fetch, which runs only if a user is stored.
                    viewModel.userManager.storage.setMigrationPending(false)
                    viewModel.mutableUiState.value = LoginState.Subscription.NotSubscribed
                    val currentUser = viewModel.userManager.getUser()
                    if (currentUser != null) {
                        viewModel.fetchPassword(
                            username = currentUser.vpnCredentials?.username ?: "",
                            user = currentUser,
                            fromLogin = false,
                            checkForSubscription = false,
                            loginMethod = LoginMethod.Default
                        )
                    }
                }

                is Result.Error -> {
                    val message = result.exception.message ?: ""
                    // A failure leaves migration marked pending and carries the entered email and
                    // password into the error state.
                    viewModel.userManager.storage.setMigrationPending(true)
                    viewModel.mutableUiState.value =
                        LoginState.Failure.LoginError(result.exception.message ?: "", email, password)
                    // Only ApiException has an error code. Any other failure is logged with -1.
                    if (result.exception is ApiException) {
                        viewModel.analytics.logError(
                            message = message,
                            errorCode = (result.exception as ApiException).errorCode,
                            screen = "fa-already-logged-in",
                            description = "migrate to email"
                        )
                    } else {
                        viewModel.analytics.logError(
                            message = message,
                            errorCode = -1,
                            screen = "fa-already-logged-in",
                            description = "migrate to email"
                        )
                    }
                }

                is Result.Loading -> {
                    // Any state is reset to Empty while the migration is in progress.
                    viewModel.mutableUiState.value = LoginState.Empty
                }
            }
        }
    }
}
