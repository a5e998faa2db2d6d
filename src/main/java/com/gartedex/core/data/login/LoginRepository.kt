/*
 * Wraps the three remote login calls in cold flows that first emit Result.Loading, then the data
 * source's result, or Result.Error if the call throws. Each collection starts a fresh request.
 */
package com.gartedex.core.data.login

import api.response.AccountInfoResponse
import api.response.UserProfileResponse
import api.response.UserResponse
import com.gartedex.core.api.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LoginRepository(private val remoteDataSource: LoginRemoteDataSource) {

    fun getAccountInfo(email: String, password: String): Flow<Result<AccountInfoResponse>> = flow {
        emit(Result.Loading)

        try {
            // The data source's Result is passed through unchanged, so it may already be an Error
            // even though nothing was thrown here.
            emit(remoteDataSource.getAccountInfo(email, password))
        } catch (e: Exception) {
            emit(Result.Error(e))
        }
    }

    fun getUserProfile(email: String, password: String): Flow<Result<UserProfileResponse>> = flow {
        emit(Result.Loading)

        try {
            emit(remoteDataSource.getUserProfile(email, password))
        } catch (e: Exception) {
            emit(Result.Error(e))
        }
    }

    fun login(email: String, password: String): Flow<Result<UserResponse>> = flow {
        emit(Result.Loading)

        try {
            emit(remoteDataSource.login(email, password))
        } catch (e: Exception) {
            emit(Result.Error(e))
        }
    }
}
