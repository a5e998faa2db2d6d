/*
 * Wraps the port forwarding call in a cold Flow that emits Result.Loading and then one result per
 * collection.
 */
package com.gartedex.core.data.portforwarding

import com.gartedex.core.api.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import api.response.PortForwardingModel

class PortForwardingRepository (
    private val remoteDataSource: PortForwardingDataSource
) {

    fun portForwarding(
        uuid: String?,
        username: String?,
        addonStatus: String
    ): Flow<Result<PortForwardingModel>> = flow {
        try {
            emit(Result.Loading)
            // A null uuid or username becomes an empty string, so a null uuid later trips the data
            // source's non-empty check.
            val responseCheckServer = remoteDataSource.portForwarding(
                uuid.orEmpty(),
                username.orEmpty(),
                addonStatus
            )
            emit(responseCheckServer)
        } catch (exception: Exception) {
            emit(Result.Error(exception))
        }
    }
}
