/*
 * Exposes ticket creation as a cold Flow. Each collection emits Loading, then the data source's
 * result for the logged-in user's uuid, or an Error wrapping any exception thrown along the way.
 */
package com.gartedex.core.data.zendesk

import com.gartedex.core.api.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import user.UserSessionManager

internal class ZenDeskRepository(
    private val userManager: UserSessionManager,
    private val zenDeskRemoteDataSource: ZenDeskRemoteDataSource
) {
    fun createTicket(type: String, message: String): Flow<Result<Any?>> = flow {
        try {
            emit(Result.Loading)
            val user = userManager.loggedInUser
            // Stays empty when no user is logged in or the user's uuid is null.
            var uuid = ""
            if (user != null) {
                val userUuid = user.uuid
                if (userUuid != null) {
                    uuid = userUuid
                }
            }
            val response: Result<Any?> = zenDeskRemoteDataSource.createTicket(uuid, type, message)
            emit(response)
        } catch (e: Exception) {
            emit(Result.Error(e))
        }
    }
}
