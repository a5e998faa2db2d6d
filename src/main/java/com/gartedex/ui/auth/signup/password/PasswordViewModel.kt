/*
 * Holds password-step state, and keeps the dependencies it was constructed with. Each mutable
 * holder stays private and is exposed only through a LiveData-typed view, so observers can read
 * the state but cannot set it.
 */
package com.gartedex.ui.auth.signup.password

import analytics.AnalyticsReporter
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.attribution.Tracker
import signup.VerificationResult
import com.gartedex.core.data.CoroutinesDispatcherProvider
import com.gartedex.core.data.password.PasswordRepository
import livedata.MutableLiveEvent

class PasswordViewModel(
    val context: Context?,
    val dispatcherProvider: CoroutinesDispatcherProvider,
    private val analytics: AnalyticsReporter,
    val repository: PasswordRepository,
    val adjustInterface: Tracker
) : ViewModel() {

    private val mutablePasswordValid = MutableLiveData<Boolean>()
    /**
     * Shares the mutablePasswordValid instance, so changes made inside the class reach observers
     * of passwordValid.
     */
    val passwordValid: LiveData<Boolean> = mutablePasswordValid

    private val mutablePasswordRequest = MutableLiveData<String>()
    /**
     * Private like its source, so only code inside this class can read the request value.
     */
    private val passwordRequest: LiveData<String> = mutablePasswordRequest

    private val mutablePasswordState = MutableLiveEvent<VerificationResult>()
    /**
     * Typed as LiveData, so callers cannot post a VerificationResult through this property.
     */
    val passwordState: LiveData<VerificationResult> = mutablePasswordState

}
