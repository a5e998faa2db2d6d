/*
 * Exposes sign-up as a Flow that emits Result.Loading, then the data source's result.
 */
package com.gartedex.core.data.signUp

import com.gartedex.core.api.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import api.response.SignUpResponse

class SignUpRepository (
    private val remoteDataSource: SignUpRemoteDataSource
) {

    fun signUp(
        email: String,
        isVerifiedEmail: Boolean
    ): Flow<Result<SignUpResponse>> = flow {
        try {
            emit(Result.Loading)
            val responseCheckServer = remoteDataSource.signUp(
                email,
                isVerifiedEmail
            )
            emit(responseCheckServer)
        } catch (exception: Exception) {
            emit(Result.Error(exception))
        }
    }
}
