/*
 * Sends a support-ticket request to the remote API. When the device is online, createTicket builds
 * a string map of device, locale, uuid, type and message fields and passes it through apiCall. The
 * response is converted with toEnvelopeResult. When offline, it returns an error without making
 * any request.
 */
package com.gartedex.core.data.zendesk

import android.content.Context
import com.gartedex.core.api.DialerApi
import com.gartedex.core.api.Result
import com.gartedex.core.data.authenticate.oauth.OAuthLocaleMapHelper
import com.gartedex.core.data.authenticate.oauth.OAuthLocaleParamsHelper
import com.gartedex.huawei.free.vpn.proxy.R
import app.vpn.settings.NetworkConnectivity
import java.io.IOException
import java.util.HashMap
import app.config3.apiCall
import app.config3.ApiResultKt.toEnvelopeResult

internal class ZenDeskRemoteDataSource(
    private val context: Context,
    private val networkHandler: NetworkConnectivity,
    private val dialerApi: DialerApi
) {
    private suspend fun callCreateZendeskTicketApi(params: HashMap<String, String>): Result<Any?> {
        val uuid = params["uuid"] as String
        // A missing uuid key fails the String cast, and an empty value makes require throw
        // IllegalArgumentException; the repository passes an empty uuid when no user is logged in.
        require(uuid.length > 0) { "uuid cannot be empty" }
        return toEnvelopeResult(dialerApi.createZendeskTicket(params))
    }

    suspend fun createTicket(uuid: String, type: String, message: String): Result<Any?> {
        return if (networkHandler.isNetworkConnected) {
            apiCall({
                val params = HashMap<String, String>()
                // Fills the shared device fields and returns the locale used for the locale fields
                val locale = OAuthLocaleParamsHelper.populateParamsAndGetLocale(
                    params, "app_version", "device_id", "device_model", "device_type"
                )
                OAuthLocaleMapHelper.putLocaleEntries(locale, "getDefault()", params, "locale", locale, "release_type")
                // These are set after the helpers, so the caller's values win if a helper wrote
                // the same key.
                params["uuid"] = uuid
                params["type"] = type
                params["message"] = message
                callCreateZendeskTicketApi(params)
            }, "Error occurred")
        } else {
            // The offline path returns an IOException carrying the localized network-failure
            // message.
            Result.Error(IOException(context.getString(R.string.failure_network_connection)))
        }
    }
}
