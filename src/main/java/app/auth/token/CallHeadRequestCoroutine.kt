/*
 * Asks the auth repository whether the server is reachable, then sets the view model's loading
 * flag to true; a success and every other result lead to the same assignment.
 */
package app.auth.token

import com.gartedex.core.api.Result
import com.gartedex.core.data.authenticate.fusionauth.AuthRepository
import com.gartedex.ui.auth.login.LoginViewModel

internal class CallHeadRequestCoroutine(
    private val viewModel: LoginViewModel
) {

    suspend fun run() {
        when (val response = viewModel.authRepository.checkServerReachability()) {
            is Result.Success<*> -> viewModel.mutableIsLoading.value = true
            else -> {
                viewModel.mutableIsLoading.value = true
            }
        }
    }
}
