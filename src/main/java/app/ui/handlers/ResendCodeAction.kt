/*
 * Asks the repository to resend the verification code and turns each emitted Result into the view
 * model's verification state. run() starts collecting the flow in viewModelScope and returns at
 * once. Each emission switches to the main dispatcher and goes to the nested handler: Success
 * becomes ApiResult.Empty, Error becomes ApiError with the exception message, and anything else is
 * ignored.
 */
package app.ui.handlers

import androidx.lifecycle.viewModelScope
import com.gartedex.core.api.Result
import com.gartedex.ui.auth.signup.verification.VerifyViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

class ResendCodeAction(
    private val viewModel: VerifyViewModel,
    private val email: String
) {

    suspend fun run() {
        val resendCodeResult: Flow<Result<*>> = viewModel.verificationRepository.resendCode(email)

        val collector = ResendCodeFlowCollector(viewModel)
        // launchIn ties collection to viewModelScope, not to the caller's coroutine, so collection
        // continues after run() returns and ends when the view model's scope is cancelled.
        resendCodeResult.onEach { value -> collector.collect(value) }.launchIn(viewModel.viewModelScope)
    }

    class ResendCodeFlowCollector(
        private val viewModel: VerifyViewModel
    ) {

        suspend fun collect(value: Result<*>) {
            withContext(viewModel.dispatcherProvider.main) {
                ResendCodeResultHandler(value, viewModel).handle()
            }
        }

        class ResendCodeResultHandler(private val result: Result<*>, private val viewModel: VerifyViewModel) {
            fun handle() {
                // The success payload is never read, and a null exception message is passed on
                // unchanged as the ApiError text.
                when (result) {
                    is Result.Success -> viewModel.mutableVerificationState.value = ApiResult.Empty.INSTANCE

                    is Result.Error -> viewModel.mutableVerificationState.value =
                        ApiResult.Failure.ApiError(result.exception.message)
                    // Loading publishes nothing.
                    else -> {}
                }
            }
        }
    }
}
