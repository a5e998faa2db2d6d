/*
 * Submits the email and code for verification and reacts to each emitted Result on the main
 * dispatcher. run() starts collecting the repository flow in viewModelScope and returns at once.
 * On Success the nested handler records two analytics events, requests the push token and then
 * publishes ApiResult.Empty to mutableResendState. On Error it publishes ApiError with the
 * exception message, and any other Result is ignored.
 */
package app.ui.handlers

import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.FirebaseMessaging
import com.gartedex.core.api.Result
import com.gartedex.ui.auth.signup.verification.VerifyViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import app.analytics.AnalyticsEvent
import app.analytics2.SerializedTrackable
import app.push.TokenFetchListener as FcmTokenListener

class VerifyEmailAction(
    private val viewModel: VerifyViewModel,
    private val email: String,
    private val code: String
) {

    suspend fun run() {
        val verifyEmailFlow: Flow<Result<*>> = viewModel.verificationRepository.verifyEmail(email, code)

        val collector = VerifyEmailFlowCollector(viewModel, email)
        // Collection is bound to viewModelScope, so run() does not wait for the verification
        // outcome.
        verifyEmailFlow.onEach { value -> collector.collect(value) }.launchIn(viewModel.viewModelScope)
    }

    class VerifyEmailFlowCollector(
        private val viewModel: VerifyViewModel,
        private val email: String
    ) {

        suspend fun collect(value: Result<*>) {
            withContext(viewModel.dispatcherProvider.main) {
                VerifyEmailResultHandler(value, viewModel, email).handle()
            }
        }

        class VerifyEmailResultHandler(
            private val result: Result<*>,
            private val viewModel: VerifyViewModel,
            private val email: String
        ) {
            fun handle() {
                when (result) {
                    is Result.Success -> {
                        viewModel.analytics.sink.track(AnalyticsEvent.EmailVerified(email))
                        // The same email is sent twice, once as a typed event and once as a
                        // serialized map keyed "email".
                        viewModel.analytics.trackEventFlow(SerializedTrackable(mapOf("email" to email)))
                        // The token request is asynchronous, and the listener built from
                        // pushNotificationHandler runs when the Task completes, which may be after
                        // the state below is published.
                        FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmTokenListener(viewModel.pushNotificationHandler))

                        // The state is published only after both analytics calls and the token
                        // request have been issued.
                        viewModel.mutableResendState.value = ApiResult.Empty.INSTANCE
                    }

                    is Result.Error -> viewModel.mutableResendState.value =
                        ApiResult.Failure.ApiError(result.exception.message)
                    // Loading publishes nothing.
                    else -> {}
                }
            }
        }
    }
}
