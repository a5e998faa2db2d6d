/*
 * Runs the email sign-up call and publishes its outcome. signUp gets a result flow from the
 * repository and switches to the main dispatcher for each result. There it records an analytics
 * event for unverified sign-ups and maps success or error into a VerificationResult on
 * signUpState. The fragment writes emailValid directly through the public mutableEmailValid.
 */
package com.gartedex.ui.auth.signup.signup

import analytics.AnalyticsReporter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import signup.VerificationResult
import com.gartedex.core.api.Result
import com.gartedex.core.data.CoroutinesDispatcherProvider
import com.gartedex.core.data.inapppurchase.StorePlanRepository
import com.gartedex.core.data.signUp.SignUpRepository
import app.analytics.AnalyticsEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.MutableLiveEvent

class SignUpWithEmailViewModel(
    val signUpRepository: SignUpRepository,
    val dispatcherProvider: CoroutinesDispatcherProvider,
    val analytics: AnalyticsReporter,
    val repository: StorePlanRepository
) : ViewModel() {

    private val mutableSignUpState = MutableLiveEvent<VerificationResult>()
    val signUpState: LiveData<VerificationResult> = mutableSignUpState

    /**
     * Left public so the fragment's text watcher can set it directly.
     */
    val mutableEmailValid = MutableLiveData<Boolean>()
    val emailValid: LiveData<Boolean> = mutableEmailValid

    /**
     * The repository call runs on the io dispatcher. Collection is then started as a separate
     * coroutine in viewModelScope, so the returned Job completes once collection has begun.
     */
    fun signUp(email: String, verified: Boolean) = viewModelScope.launch(dispatcherProvider.io) {

        val resultFlow = signUpRepository.signUp(email, verified)

        resultFlow.onEach { result ->
            withContext(dispatcherProvider.main) {
                // Any Result that is neither Success nor Error is ignored and emits no state.
                if (result is Result.Success) {

                    if (!verified) {
                        analytics.sink.track(AnalyticsEvent.EmailSent(email))
                    }
                    // withContext(main) keeps both setValue calls on the main dispatcher.
                    mutableSignUpState.setValue(
                        VerificationResult.Success(result.data.verified, email)
                    )
                } else if (result is Result.Error) {
                    // The failure carries the exception's message, which may be null, together
                    // with the email.
                    mutableSignUpState.setValue(
                        VerificationResult.Failure.ApiError(
                            result.exception.message, email
                        )
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    /** Loads the store plans ahead of the purchase step, so that it finds them cached. */
    suspend fun loadInitialData() = repository.getStorePlans().collect {}

    /**
     * showViewed defaults to true, so trackSignUp("email") reports ShowDeviceAccounts("email",
     * true).
     */
    fun trackSignUp(authFlow: String, showViewed: Boolean = true) {

        analytics.sink.track(
            AnalyticsEvent.ShowDeviceAccounts(authFlow, showViewed)
        )
    }

}
