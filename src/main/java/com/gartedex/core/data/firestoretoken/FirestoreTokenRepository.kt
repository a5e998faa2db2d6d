/*
 * Serves a Firestore token as a flow of Result states. It emits Loading first, then either a
 * cached unexpired token or the result of a remote fetch. A successful fetch is cached before it
 * is emitted. The cache is read directly through the local data source's storage and Gson, using
 * the same key and type that the writer uses.
 */
package com.gartedex.core.data.firestoretoken

import api.response.ExpiringData
import api.response.FirestoreToken
import com.google.gson.reflect.TypeToken
import com.gartedex.core.api.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class FirestoreTokenRepository(
    private val localDataSource: FirestoreTokenLocalDataSource,
    private val remoteDataSource: FirestoreTokenRemoteDataSource
) {

    /**
     * Returns true only after emitting a cached token. A missing, unparsable or expired entry
     * yields false, so the caller falls back to the network.
     */
    private suspend fun FlowCollector<Result<FirestoreToken>>.checkLocalData(): Boolean {
        val firestoreToken =
            try {
                localDataSource.gson.fromJson<ExpiringData<FirestoreToken>>(
                    localDataSource.storage.getString(
                        "key_firestore_token"
                    ),
                    object : TypeToken<ExpiringData<FirestoreToken>>() {}.type
                )?.unexpiredData
            } catch (e: Exception) {
                null
            }

        firestoreToken ?: return false
        emit(Result.Success(firestoreToken))
        return true
    }

    fun getFirestoreToken(uuid: String, username: String): Flow<Result<FirestoreToken>> =
        flow<Result<FirestoreToken>> {
            try {
                emit(Result.Loading)
                // On a cache hit the flow ends here, so collectors see Loading and then Success
                // with no request.
                if (checkLocalData()) return@flow
                val result = remoteDataSource.getFirestoreToken(uuid, username)

                if (result is Result.Success) {
                    // Only successes are cached. Errors are emitted uncached, so the next call
                    // tries the network again.
                    setFirestoreToken(result.data)
                }

                emit(result)
            } catch (e: Exception) {
                // Any exception reaching here is emitted as a Result.Error.
                emit(Result.Error(e))
            }
        }

    /**
     * The token's own expiresIn becomes the expiry, which unexpiredData later checks to decide
     * whether the cache can be used.
     */
    private fun setFirestoreToken(firestoreToken: FirestoreToken) =
        localDataSource.setFirestoreToken(
            ExpiringData(
                firestoreToken,
                firestoreToken.expiresIn.toLong()
            )
        )

}
