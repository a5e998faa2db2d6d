/*
 * Exposes migration as a flow that emits Loading and then one Result; only exceptions from the
 * data source call become Result.Error, since emit sits outside the try.
 */
package com.gartedex.core.data.migration

import com.gartedex.core.api.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MigrationRepository(private val remoteDataSource: MigrationRemoteDataSource) {

    fun migrateToFA(uuid: String): Flow<Result<Any>> = flow {
        emit(Result.Loading)

        val result: Result<Any> = try {
            remoteDataSource.migrateToFA(uuid)
        } catch (e: Exception) {
            Result.Error(e)
        }
        emit(result)
    }
}
