/*
 * Fetches the other-devices list from the server for this install, and returns an error without
 * any request when the network check reports offline. getOtherDevices puts device details into a
 * parameter map inside a lambda. It hands that lambda to apiCall together with a localized failure
 * message. callSetupOtherDevicesApi sends the map through DialerApi and unwraps the response
 * envelope with toEnvelopeResult.
 */
package com.gartedex.core.data.otherdevice

import android.content.Context
import api.response.DeviceInfo
import app.config3.apiCall
import app.config3.toEnvelopeResult
import app.vpn.settings.NetworkConnectivity
import com.gartedex.core.api.DialerApi
import com.gartedex.core.api.Result
import com.gartedex.huawei.free.vpn.proxy.R
import api.response.OtherDevicesResponse
import java.io.IOException
import java.util.Locale

class OtherDeviceRemoteDataSource(
    private val context: Context,
    private val networkHandler: NetworkConnectivity,
    private val dialerApi: DialerApi
) {

    suspend fun getOtherDevices(): Result<OtherDevicesResponse> {
        return when (networkHandler.isNetworkConnected()) {
            true -> apiCall(
                {
                    val params = HashMap<String, Any>()
                    params["app_version"] = DeviceInfo.getVersionName()
                    params["device_id"] = DeviceInfo.getDeviceId()
                    params["device_model"] = DeviceInfo.getDeviceModel()
                    params["device_type"] = DeviceInfo.getDeviceType()
                    // The Locale object itself goes into the map, not a language tag string.
                    params["locale"] = Locale.getDefault()
                    params["release_type"] = DeviceInfo.getReleaseType()
                    callSetupOtherDevicesApi(params)
                },
                context.getString(R.string.failure_fetching_plans)
            )
            // Offline, the caller gets an IOException carrying the localized connection message
            // instead of a network call.
            false -> Result.Error(IOException(context.getString(R.string.failure_network_connection)))
        }
    }

    private suspend fun callSetupOtherDevicesApi(
        params: HashMap<String, Any>
    ): Result<OtherDevicesResponse> {
        return dialerApi.getOtherDevices(params).toEnvelopeResult()
    }
}
