/*
 * Wraps the remote getUUID call in a cold flow that emits Loading first and then the remote
 * result.
 */
package com.gartedex.core.data.password

import com.gartedex.core.api.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PasswordRepository internal constructor(
    private val remoteDataSource: PasswordRemoteDataSource
) {
    fun getUUID(
        email: String,
        pass: String,
        notificationToken: String
    ): Flow<Result<Any>> = flow {
        try {
            emit(Result.Loading)
            emit(remoteDataSource.getUUID(email, pass, notificationToken))
        } catch (e: Exception) {
            emit(Result.Error(e))
        }
    }
}
