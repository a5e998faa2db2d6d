/*
 * Fetches an access token from AtomManager on an IO coroutine and reports the outcome through a
 * Callback. On success, the active URL, if set, is saved under last_success_url before onSuccess
 * runs. A null token or any thrown exception becomes onError with an AtomException marked
 * retryable. The code is 5005 unless the thrown exception was already an AtomException.
 */
package com.lorrovia.sdk.android.data.remote

import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.models.AccessToken
import com.lorrovia.sdk.android.AtomManager
import com.lorrovia.sdk.android.Errors
import com.lorrovia.sdk.android.common.Common
import com.lorrovia.sdk.android.data.callbacks.Callback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class Authentication {

    /**
     * Mutates and returns the same exception object, so every error this class reports is flagged
     * retryable.
     */
    private fun getAtomException(exception: AtomException): AtomException {
        exception.retryable = true
        return exception
    }

    fun authenticate(callback: Callback<AccessToken>) {
        // Each call makes a new scope, so callbacks run on an IO thread rather than the caller's
        // thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val accessToken = AtomManager.getInstance()?.getAccessToken()
                if (accessToken != null) {
                    if (AtomManager.getInstance()?.activeUrl != null) {
                        Common.saveData(AtomManager.getAppInstance(), "last_success_url", AtomManager.getInstance()?.activeUrl)
                    }
                    callback.onSuccess(accessToken)
                    return@launch
                } else {
                    callback.onError(getAtomException(AtomException(5005, Errors.getErrorMessage(5005))))
                }
            } catch (exception: Exception) {
                if (exception is AtomException) {
                    callback.onError(getAtomException(exception))
                } else {
                    callback.onError(getAtomException(AtomException(5005, Errors.getErrorMessage(5005))))
                }
            }
        }
    }
}
