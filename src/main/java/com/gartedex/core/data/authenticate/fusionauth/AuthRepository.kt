/*
 * Supplies authentication data: a reachability check that sends a HEAD request only when the
 * network is up, and device authorization that prefers a locally cached response over a network
 * call. getDeviceAuthorization emits Loading first. It then serves the cached ExpiringData if that
 * still yields unexpired data, and otherwise delegates to getRefreshedDeviceAuthorization, which
 * fetches from the remote source and writes the result back to the local source so later calls can
 * reuse it.
 */
package com.gartedex.core.data.authenticate.fusionauth

import android.content.Context
import api.response.ExpiringData
import app.config3.apiCall
import com.google.gson.reflect.TypeToken
import com.gartedex.core.api.Result
import com.gartedex.core.data.domainfronting.DomainProvider
import com.gartedex.core.model.DeviceAuthorizeResponse
import com.gartedex.huawei.free.vpn.proxy.R
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * [Repository] for Authentication related API calls
 */
class AuthRepository(
    val context: Context,
    val authStateManager: AuthStateManager,
    private val authRemoteDataSource: AuthRemoteDataSource,
    private val authLocalDataSource: AuthLocalDataSource,
    private val domainProvider: DomainProvider
) {
    suspend fun checkServerReachability(): Result<Any> {
        // Without a connection this fails at once with a network IOException instead of attempting
        // the HEAD request.
        return if (authRemoteDataSource.networkHandler.isNetworkConnected()) {
            apiCall(
                call = { authRemoteDataSource.callHeadRequest() },
                errorMessage = authRemoteDataSource.context.getString(R.string.head_request_error)
            )
        } else {
            Result.Error(IOException(authRemoteDataSource.context.getString(R.string.failure_network_connection)))
        }
    }


    fun getDeviceAuthorization(): Flow<Result<DeviceAuthorizeResponse>> {
        return flow<Result<DeviceAuthorizeResponse>> {
            emit(Result.Loading)
            var response: DeviceAuthorizeResponse? = null
            try {
                // The TypeToken keeps the generic argument, so Gson can rebuild
                // ExpiringData<DeviceAuthorizeResponse> despite type erasure.
                val type = object : TypeToken<ExpiringData<DeviceAuthorizeResponse>>() {}.type
                val expiringData: ExpiringData<DeviceAuthorizeResponse> = authLocalDataSource.gson.fromJson(
                    authLocalDataSource.storage.getString("DEVICE_AUTHORIZE"),
                    type
                )
                response = expiringData.unexpiredData
            } catch (exception: Exception) {
                //api request will be called in case of exception or any other failure
            }
            if (response != null) {
                // Emits the cached value and returns from the flow block, so no network request is
                // made while the cache is usable.
                return@flow emit(Result.Success(response)).run {}
            }

            // Reached on a missing, unreadable or expired cache entry; emits whatever Result the
            // refresh produces, Error included.
            emit(getRefreshedDeviceAuthorization())
        }.catch {
            // catch handles exceptions thrown upstream, such as one from the refresh, and turns
            // them into a single Error; exceptions thrown by the collector are not caught here.
            emit(Result.Error(IOException("Unable to parse")))
        }
    }

    //this will call api to get refreshed data
    suspend fun getRefreshedDeviceAuthorization(): Result<DeviceAuthorizeResponse> {
        return if (authRemoteDataSource.networkHandler.isNetworkConnected()) {
            val data = apiCall(
                { authRemoteDataSource.getDeviceAuthorization() },
                authRemoteDataSource.context.getString(R.string.error_device_authorize)
            )
            // Success is stored with its expiresIn before being returned, Error keeps its
            // exception, and any other Result variant becomes a generic Error.
            when (data) {
                is Result.Success -> {
                    val expiringData = data.data.expiresIn
                    // Storing here is what lets later getDeviceAuthorization calls find this
                    // response locally instead of calling the server.
                    authLocalDataSource.setDeviceAuthorization(
                        ExpiringData(
                            data.data,
                            expiringData.toLong()
                        )
                    )
                    Result.Success(data.data)
                }
                is Result.Error -> {
                    Result.Error(data.exception)
                }
                else -> {
                    Result.Error(Exception(""))
                }
            }
        } else {
            Result.Error(IOException(authRemoteDataSource.context.getString(R.string.failure_network_connection)))
        }
    }
}
