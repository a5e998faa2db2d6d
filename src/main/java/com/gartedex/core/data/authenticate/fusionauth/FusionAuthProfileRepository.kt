/*
 * Wraps the remote profile lookup in a Flow that emits Loading first and then whatever the data
 * source returns, or a single error if that fails.
 */
package com.gartedex.core.data.authenticate.fusionauth

import com.gartedex.core.api.Result
import api.response.UserInfoResponse
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class FusionAuthProfileRepository @Inject   constructor(
    private val remoteDataSource: FusionAuthProfileDataSource,
) {

    fun getUserInfo(
    ): Flow<Result<UserInfoResponse>> = flow {
        emit(Result.Loading)
        emit(
            remoteDataSource.getUserInfo()
        )

    }.catch {
        // This catch sees only upstream exceptions, including any thrown by getUserInfo, so
        // collectors get Loading followed by this error.
        emit(Result.Error(IOException("Unable to parse")))
    }


}
