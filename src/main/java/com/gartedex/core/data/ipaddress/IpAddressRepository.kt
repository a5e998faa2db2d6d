package com.gartedex.core.data.ipaddress

import com.gartedex.core.api.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Coordinates provider IP lookup with cached application state.
 */
class IpAddressRepository(
    internal val localDataSource: IpAddressLocalDataSource,
    internal val remoteDataSource: IpAddressRemoteDataSource
) {

    /**
     * Fetches the public IP address, caches and persists it, and emits the result.
     */
    suspend fun fetchPublicIp(): Flow<Result<String>> = flow {
        try {
            when (val result = remoteDataSource.getIpAddress()) {
                is Result.Success -> {
                    val ip = result.data.ipAddress()
                    // Cache in memory and persist
                    localDataSource.apply {
                        // Memory is set before the preference write. If that write throws, the
                        // cache keeps the new IP while an Error is emitted.
                        cachedIpAddress = ip
                        storage.putString("_ip_address", ip)
                    }
                    emit(Result.Success(ip))
                }

                is Result.Error -> emit(result)
                Result.Loading -> emit(Result.Loading)
            }
        } catch (e: Exception) {
            // Failures are emitted as Error instead of thrown, so collectors get a result rather
            // than an exception.
            emit(Result.Error(e))
        }
    }
}
