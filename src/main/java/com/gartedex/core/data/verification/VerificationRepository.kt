/*
 * Wraps each remote call in a cold flow that emits Loading first and then the data source's
 * Result. Any Exception thrown on the way is emitted as a Result.Error instead.
 */
package com.gartedex.core.data.verification

import com.gartedex.core.api.Result
import kotlinx.coroutines.flow.flow

class VerificationRepository(
    private val remoteDataSource: VerificationRemoteDataSource
) {
    fun verifyEmail(email: String, verificationCode: String) = flow {
        // Nothing runs until the flow is collected, and each new collection repeats the request.
        try {
            emit(Result.Loading)
            emit(remoteDataSource.verifyEmail(email, verificationCode))
        } catch (e: Exception) {
            emit(Result.Error(e))
        }
    }

    fun resendCode(email: String) = flow {
        try {
            emit(Result.Loading)
            emit(remoteDataSource.resendCode(email))
        } catch (e: Exception) {
            emit(Result.Error(e))
        }
    }
}
