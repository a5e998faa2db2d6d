/*
 * Holds the verification screen's state as paired mutable and read-only LiveData; the fragment
 * writes code input and timer state directly, observes all four read-only streams, and reaches the
 * repository, dispatcher provider and analytics reporter through this object.
 */
package com.gartedex.ui.auth.signup.verification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.AnalyticsReporter
import app.notification3.PushNotificationHandler
import app.ui.handlers.ApiResult
import app.ui.handlers.TimerState
import app.ui.handlers.VerifyEvent
import com.gartedex.core.data.CoroutinesDispatcherProvider
import com.gartedex.core.data.verification.VerificationRepository
import livedata.MutableLiveEvent

class VerifyViewModel(
    val verificationRepository: VerificationRepository,
    val pushNotificationHandler: PushNotificationHandler,
    val dispatcherProvider: CoroutinesDispatcherProvider,
    val analytics: AnalyticsReporter,
) : ViewModel() {
    val mutableVerificationState = MutableLiveEvent<ApiResult>()
    val verificationState: LiveData<ApiResult> = mutableVerificationState

    val mutableResendState = MutableLiveEvent<ApiResult>()
    val resendState: LiveData<ApiResult> = mutableResendState

    /**
     * Unlike the other three this is a plain MutableLiveData, and the third code box overwrites it
     * on each edit.
     */
    val mutableCodeInput = MutableLiveData<VerifyEvent>()
    val codeInput: LiveData<VerifyEvent> = mutableCodeInput

    val mutableEvents = MutableLiveEvent<TimerState>()
    val events: LiveData<TimerState> = mutableEvents
}
