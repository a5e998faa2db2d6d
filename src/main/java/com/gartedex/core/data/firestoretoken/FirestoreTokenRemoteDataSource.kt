/*
 * Fetches a Firestore token from the dialer API, but only when a network connection is reported.
 * The request carries a string map of shared app, device and locale fields plus the caller's
 * username and uuid. The request is wrapped by apiCall with the firestore-token error message, and
 * the response is turned into a Result. When offline, no request is sent and an error is returned
 * instead.
 */
package com.gartedex.core.data.firestoretoken

import android.content.Context
import api.response.FirestoreToken
import app.config3.apiCall
import app.config3.toEnvelopeResult
import app.vpn.settings.NetworkConnectivity
import com.gartedex.core.api.DialerApi
import com.gartedex.core.api.Result
import com.gartedex.core.data.authenticate.oauth.OAuthLocaleMapHelper
import com.gartedex.core.data.authenticate.oauth.OAuthLocaleParamsHelper
import com.gartedex.huawei.free.vpn.proxy.R
import java.io.IOException

class FirestoreTokenRemoteDataSource(
    private val context: Context,
    private val networkHandler: NetworkConnectivity,
    private val dialerApi: DialerApi
) {

    suspend fun getFirestoreToken(uuid: String, username: String): Result<FirestoreToken> =
        if (networkHandler.isNetworkConnected()) {
            apiCall(
                call = {
                    val map = HashMap<String, String>()
                    // Shared request parameters (app, device, locale, release type)
                    val locale = OAuthLocaleParamsHelper.populateParamsAndGetLocale(
                        map, "app_version", "device_id", "device_model", "device_type"
                    )
                    OAuthLocaleMapHelper.putLocaleEntries(
                        locale, "getDefault()", map, "locale", locale, "release_type"
                    )
                    map["username"] = username
                    map["uuid"] = uuid
                    callFirestoreTokenApi(map)
                }, errorMessage = context.getString(R.string.error_firestore_token)
            )
        } else {
            // Offline, the IOException carrying the network-failure string is returned as a
            // Result, not thrown.
            Result.Error(
                IOException(
                    context.getString(
                        R.string.failure_network_connection
                    )
                )
            )
        }

    private suspend fun callFirestoreTokenApi(
        map: HashMap<String, String>
    ): Result<FirestoreToken> {
        // An empty uuid fails here with IllegalArgumentException before any request is sent.
        require((map["uuid"] as String).isNotEmpty()) { "uuid cannot be empty" }
        return dialerApi.getFirestoreToken(map).toEnvelopeResult()
    }

}
