/*
 * Produces an OAuth access token string, preferring the one cached by AccessTokenLocalDataSource
 * and otherwise requesting one through the AuthApi instances held by AccessTokenRemoteDataSource.
 * Each network path first checks connectivity and runs the synchronous execute call inside
 * apiCall. On success it stores the whole AuthToken with its own expirationTime and returns only
 * the access token.
 */
package com.gartedex.core.data.authenticate.oauth

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import com.gartedex.core.api.Result
import api.response.DeviceInfo
import api.response.ExpiringData
import app.config3.KeyDecryptor
import app.config3.apiCall
import app.config3.toResult
import com.gartedex.huawei.free.vpn.proxy.R
import java.io.IOException
import java.util.Locale
import javax.inject.Inject

class AccessTokenRepository @Inject constructor(
    private val localDataSource: AccessTokenLocalDataSource,
    private val remoteDataSource: AccessTokenRemoteDataSource
) {

    /**
     * Returns the cached token without any network call when the local source yields one; the
     * nullable result comes from fetchAccessToken.
     */
    fun getAccessToken(deviceCode: String?): Result<String>? {
        localDataSource.getAccessToken()?.let { expiringAuthToken ->
            return Result.Success(expiringAuthToken.accessToken)
        }

        return fetchAccessToken(deviceCode)
    }

    /**
     * Uses neither a device code nor a refresh token. It either adopts a token waiting in plain
     * storage or requests a client-credentials token from migrationAuthApi.
     */
    fun refreshAccessToken(): Result<String> {
        val tempToken = localDataSource.getAccessTokenForMigration()
        if (tempToken != null) {
            // Copies the plain-storage token into the encrypted key so later getAccessToken calls
            // find it. The plain entry is not removed, so the next call takes this branch again
            // while that entry still reads back.
            localDataSource.saveAccessToken(
                ExpiringData(
                    tempToken,
                    tempToken.expirationTime
                )
            )
            return Result.Success(tempToken.accessToken)
        }
        // When offline the request is skipped and the error carries the failure_network_connection
        // string.
        val response = if (remoteDataSource.networkHandler.isNetworkConnected()) {
                    val errorMessage = remoteDataSource.context.getString(R.string.failure_access_token)
                    apiCall(
                        {
                            remoteDataSource.migrationAuthApi.fetchToken(
                                hashMapOf<String, Any>().apply {
                                    put("app_version", DeviceInfo.getVersionName())
                                    put("device_id", DeviceInfo.getDeviceId())
                                    put("device_model", DeviceInfo.getDeviceModel())
                                    put("device_type", DeviceInfo.getDeviceType())
                                    put("locale", Locale.getDefault())
                                    put("release_type", DeviceInfo.getReleaseType())
                                    // Client-credentials grant: the app authenticates with its own
                                    // id and secret and sends the device details above with it.
                                    put("grant_type", "client_credentials")
                                    put("client_id", KeyDecryptor.dialerClientId.value)
                                    put("client_secret", KeyDecryptor.dialerClientSecret.value)
                                    put("scope", "dialer-api/authorization")
                                }
                            ).execute().toResult()
                        },
                        errorMessage = errorMessage
                    )
                } else {
                    Result.Error(
                        IOException(
                            remoteDataSource.context.getString(R.string.failure_network_connection)
                        )
                    )
                }

        // Stores the whole AuthToken, including its refresh token, with expirationTime as the
        // expiry, and returns only the access token string.
        return if (response is Result.Success) {

            localDataSource.saveAccessToken(
                ExpiringData(
                    response.data,
                    response.data.expirationTime
                )
            )
            Result.Success(response.data.accessToken)
        } else if (response is Result.Error) {
            Result.Error(response.exception)
        } else {
            // Any other Result, such as Loading, becomes a generic error here, whereas
            // fetchAccessToken returns null in the same case.
            Result.Error(Exception("Something went wrong"))
        }

    }
    /**
     * Picks the grant from deviceCode. Null means a refresh with the stored refresh token, and
     * non-null means a device-code token request. A success is cached exactly as in
     * refreshAccessToken.
     */
    fun fetchAccessToken(deviceCode: String?): Result<String>? {
        val response = if (remoteDataSource.networkHandler.isNetworkConnected()) {
            val errorMessage = remoteDataSource.context.getString(R.string.failure_access_token)
                apiCall(
                    {
                        // The client_id value depends on whether the device is currently in
                        // television UI mode.
                        val uiModeManager = remoteDataSource.context.getSystemService(
                            Context.UI_MODE_SERVICE
                        ) as UiModeManager

                        if (deviceCode == null) {

                            // With no stored refresh token, an empty string is sent instead of
                            // skipping the request, so the server response decides the result.
                            val refreshToken = remoteDataSource.accessTokenLocalDataSource.getRefreshAccessToken()
                                ?: ""

                            remoteDataSource.authApi.fetchToken(
                                hashMapOf(
                                    "grant_type" to "refresh_token",
                                    "client_id" to KeyDecryptor.instance.getFusionAuthClientSecret((uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION)),
                                    "refresh_token" to refreshToken
                                )
                            ).execute().toResult()
                        }
                        else {
                            // deviceCode is non-null in this branch, so toString yields the code
                            // itself.
                            remoteDataSource.authApi.fetchToken(
                                hashMapOf(
                                    "client_id" to KeyDecryptor.instance.getFusionAuthClientSecret((uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION)),
                                    "device_code" to deviceCode.toString(),
                                    "grant_type" to "urn:ietf:params:oauth:grant-type:device_code"
                                )
                            ).execute().toResult()
                        }

                    },
                    errorMessage = errorMessage
                )
            } else {
                Result.Error(
                    IOException(
                        remoteDataSource.context.getString(R.string.failure_network_connection)
                    )
                )
            }

        return if (response is Result.Success) {

            localDataSource.saveAccessToken(
                ExpiringData(
                    response.data,
                    response.data.expirationTime
                )
            )
            Result.Success(response.data.accessToken)
        } else if (response is Result.Error) {
            Result.Error(response.exception)
        } else {
            // Reached for any Result that is neither Success nor Error; getAccessToken passes this
            // null on to its caller.
            null
        }

    }


}
