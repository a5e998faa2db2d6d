/*
 * Fetches port forwarding data from the remote API for a uuid, username and add-on status. The
 * public method checks connectivity first and returns an IOException error when the device is
 * offline. When online, it builds one parameter map of shared device and locale fields plus the
 * three request values, and passes it inside apiCall to a private step that checks the uuid and
 * converts the response with toEnvelopeResult.
 */
package com.gartedex.core.data.portforwarding

import android.content.Context
import com.gartedex.core.api.DialerApi
import com.gartedex.core.api.Result
import com.gartedex.core.data.authenticate.oauth.OAuthLocaleMapHelper
import com.gartedex.core.data.authenticate.oauth.OAuthLocaleParamsHelper
import com.gartedex.huawei.free.vpn.proxy.R
import app.vpn.settings.NetworkConnectivity
import api.response.PortForwardingModel
import app.config3.apiCall
import app.config3.toEnvelopeResult
import java.io.IOException

class PortForwardingDataSource constructor(
    private val context: Context,
    private val networkHandler: NetworkConnectivity,
    private val dialerApi: DialerApi,
) {
    suspend fun portForwarding(
        uuid: String,
        username: String,
        addOnStatus: String,
    ): Result<PortForwardingModel> =
        if (networkHandler.isNetworkConnected()) {
            apiCall({
                val params = HashMap<String, Any?>()
                // Common device and locale fields sent with the request
                val locale = OAuthLocaleParamsHelper.populateParamsAndGetLocale(
                    params, "app_version", "device_id", "device_model", "device_type"
                )
                OAuthLocaleMapHelper.putLocaleEntries(locale, "getDefault()", params, "locale", locale, "release_type")
                params["username"] = username
                params["uuid"] = uuid
                params["addon_status"] = addOnStatus

                callPortForwardingApi(params)
            }, context.getString(R.string.error_port_forwarding))
        } else {
            Result.Error(IOException(context.getString(R.string.failure_network_connection)))
        }

    private suspend fun callPortForwardingApi(
        params: HashMap<String, Any?>
    ): Result<PortForwardingModel> {
        // The cast holds because portForwarding stores uuid as a String. An empty uuid, such as
        // one the repository made from null, throws here before the request is sent.
        val uuid = params["uuid"] as String
        if (uuid.isEmpty())
            throw IllegalArgumentException("uuid cannot be empty")

        return dialerApi.getPortForwarding(params).toEnvelopeResult()
    }
}
