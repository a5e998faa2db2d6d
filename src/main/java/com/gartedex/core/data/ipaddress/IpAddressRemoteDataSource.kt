/*
 * Builds the public IP lookup request from device details and returns its outcome as a Result.
 * getIpAddress first checks connectivity. When connected, it passes apiCall a lambda that sends a
 * map of device fields through callIpAddressApi to DialerApi. When offline, it returns an
 * IOException error without making any request.
 */
package com.gartedex.core.data.ipaddress

import android.content.Context
import app.config3.apiCall
import app.config3.toEnvelopeResult
import app.vpn.settings.NetworkConnectivity
import com.gartedex.core.api.DialerApi
import com.gartedex.core.api.Result
import com.gartedex.huawei.free.vpn.proxy.R
import api.response.DeviceInfo
import api.response.IpAddressResponse
import java.io.IOException
import java.util.HashMap
import java.util.Locale

/**
 * Remote source for public IP-address lookups.
 */
class IpAddressRemoteDataSource(
    private val context: Context,
    private val networkHandler: NetworkConnectivity,
    private val dialerApi: DialerApi
) {

    /**
     * Gets public IP address.
     */
    suspend fun getIpAddress(): Result<IpAddressResponse> {
        return when (networkHandler.isNetworkConnected()) {
            true -> apiCall(
                call = {
                    callIpAddressApi(
                        this,
                        HashMap<String, Any?>().apply {
                            // The map is typed Any?, so each field goes in as returned; locale
                            // below is the Locale object itself, not a string.
                            put("app_version", DeviceInfo.getVersionName())
                            put("device_id", DeviceInfo.getDeviceId())
                            put("device_model", DeviceInfo.getDeviceModel())
                            put("device_type", DeviceInfo.getDeviceType())
                            put("locale", Locale.getDefault())
                            put("release_type", DeviceInfo.getReleaseType())
                        })
                },

                errorMessage = context.getString(R.string.error_ipaddress)
            )
            // The offline branch makes no network call and carries the localized
            // connection-failure message.
            false -> Result.Error(IOException(context.getString(R.string.failure_network_connection)))
        }
    }

    private suspend fun callIpAddressApi(
        dataSource: IpAddressRemoteDataSource,
        map: HashMap<String, Any?>
    ): Result<IpAddressResponse> {
        // toEnvelopeResult turns the API response into the Result type returned to getIpAddress.
        return dataSource.dialerApi.getIpAddress(map).toEnvelopeResult()

    }
}
