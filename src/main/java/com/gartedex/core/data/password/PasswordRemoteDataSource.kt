/*
 * Sends the user's email, password and push token, along with app, device and locale parameters,
 * to the dialer API's signUpV2 call and turns the envelope response into a Result. The network is
 * checked first. apiCall runs the request block and is given a failure message for fetching the
 * UUID.
 */
package com.gartedex.core.data.password

import android.content.Context
import app.config3.apiCall
import app.config3.toEnvelopeResult
import app.vpn.settings.NetworkConnectivity
import com.gartedex.core.api.DialerApi
import com.gartedex.core.api.Result
import com.gartedex.core.data.authenticate.oauth.OAuthLocaleMapHelper
import com.gartedex.core.data.authenticate.oauth.OAuthLocaleParamsHelper
import com.gartedex.huawei.free.vpn.proxy.R
import java.io.IOException

class PasswordRemoteDataSource internal constructor(
    private val context: Context,
    private val networkHandler: NetworkConnectivity,
    private val dialerApi: DialerApi,
) {

    suspend fun getUUID(email: String, pass: String, notificationToken: String): Result<Any> {
        // When offline, no request is made and a network-failure Error is returned at once.
        return if (networkHandler.isNetworkConnected()) {
            apiCall({
                val params: HashMap<String, String> = HashMap()
                // Adds the app and device parameters and returns the default locale
                val locale = OAuthLocaleParamsHelper.populateParamsAndGetLocale(
                    params,
                    "app_version",
                    "device_id",
                    "device_model",
                    "device_type"
                )
                // Adds locale entries to params, based on the locale returned by the previous
                // step.
                OAuthLocaleMapHelper.putLocaleEntries(
                    locale,
                    "getDefault()",
                    params,
                    "locale",
                    locale,
                    "release_type"
                )
                // The credentials and push token are added after the locale and device entries.
                params["email"] = email
                params["password"] = pass
                params["push_token"] = notificationToken
                callGetUUIDApi(params)
            }, context.getString(R.string.failure_fetching_uuid))
        } else {
            Result.Error(IOException(context.getString(R.string.failure_network_connection)))
        }
    }

    private suspend fun callGetUUIDApi(params: HashMap<String, String>): Result<Any> {
        // An empty email throws before any request is sent.
        if ((params["email"] as String).isEmpty()) {
            throw IllegalArgumentException("email cannot be empty")
        }
        return dialerApi.signUpV2(params).toEnvelopeResult()
    }
}
