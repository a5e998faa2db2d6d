/*
 * Produces a cold Flow that refreshes the access token, trades it for a migrated token, stores
 * that token locally and emits its access-token string. Every collection runs the whole sequence
 * again and emits at most one Result. The context and network check come from the remote data
 * source's public fields.
 */
package com.gartedex.core.data.authenticate.oauth

import android.util.Log
import app.config3.apiCall
import com.gartedex.core.api.Result
import com.gartedex.huawei.free.vpn.proxy.R
import api.response.ExpiringData
import api.response.TokenMigrationResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.IOException

class TokenMigrationRepository(
    val localDataSource: AccessTokenLocalDataSource,
    private val tokenMigration: TokenMigrationRemoteDataSource,
    private val accessTokenRepository: AccessTokenRepository
) {
    fun getMigratedAccessToken(
        uuid: String,
        username: String
    ): Flow<Result<String>> = flow {
        // On success, the refreshed value is the token sent in the migration request.
        val refreshToken = accessTokenRepository.refreshAccessToken()

        if (refreshToken is Result.Success) {
            val resp: Result<TokenMigrationResponse> =
                if (tokenMigration.networkHandler.isNetworkConnected()) {
                    apiCall(
                        {
                            tokenMigration.getRefreshedAccessToken(refreshToken.data, uuid, username)
                        }, tokenMigration.context.getString(R.string.error_migrating_token)
                    )
                } else {
                    Result.Error(IOException(tokenMigration.context.getString(R.string.failure_network_connection)))
                }

            // Result variants other than Success and Error emit nothing, so the flow then
            // completes empty.
            when (resp) {
                is Result.Success -> {
                    // The expiration date is stored alongside the token, so the saved entry
                    // carries its own expiry.
                    val data = resp.data.toAuthToken()
                    localDataSource.saveAccessToken(
                        ExpiringData(
                            data,
                            data.expirationDate
                        )
                    )
                    Log.i("TokenMigration", "Success")
                    // The token is saved before this emission, so collectors receive it only after
                    // it is stored.
                    emit(Result.Success(data.accessToken))
                }

                is Result.Error -> {
                    emit(Result.Error(resp.exception))
                }

                else -> {}
            }
        } else {
            // A failed refresh is replaced by this generic exception, and its original error is
            // discarded.
            emit(Result.Error(Exception("Something went wrong")))
        }
    }
}
