/*
 * Sends a sign-up request for an email address to the remote API. When the device is online,
 * signUp builds a parameter map of shared device and locale fields plus the email and its verified
 * flag. It runs that map through apiCall with an email verification failure message. callSignUpApi
 * rejects an empty email and converts the dialerApi response with toEnvelopeResult. When offline,
 * it returns an IOException error without building parameters.
 */
package com.gartedex.core.data.signUp

import android.content.Context
import com.gartedex.core.api.DialerApi
import com.gartedex.core.api.Result
import com.gartedex.core.data.authenticate.oauth.OAuthLocaleMapHelper
import com.gartedex.core.data.authenticate.oauth.OAuthLocaleParamsHelper
import com.gartedex.huawei.free.vpn.proxy.R
import app.vpn.settings.NetworkConnectivity
import api.response.SignUpResponse
import app.config3.apiCall
import app.config3.toEnvelopeResult
import java.io.IOException

class SignUpRemoteDataSource constructor(
    private val context: Context,
    private val networkHandler: NetworkConnectivity,
    private val dialerApi: DialerApi,
) {
    suspend fun signUp(
        username: String,
        isVerifiedEmail: Boolean
    ): Result<SignUpResponse> =
        if (networkHandler.isNetworkConnected()) {
            apiCall({
                val params = HashMap<String, Any?>()
                // Common device and locale fields sent with the request
                val locale = OAuthLocaleParamsHelper.populateParamsAndGetLocale(
                    params, "app_version", "device_id", "device_model", "device_type"
                )
                OAuthLocaleMapHelper.putLocaleEntries(locale, "getDefault()", params, "locale", locale, "release_type")
                // The parameter named username is sent under the email key, and callSignUpApi
                // reads that same key back.
                params["email"] = username
                params["is_verified_email"] = isVerifiedEmail
                callSignUpApi(params)
            }, context.getString(R.string.failure_verifying_email))
        } else {
            Result.Error(IOException(context.getString(R.string.failure_network_connection)))
        }

    private suspend fun callSignUpApi(
        params: HashMap<String, Any?>
    ): Result<SignUpResponse> {
        // The cast holds because signUp stores a String under this key. An empty email throws here
        // before dialerApi is called.
        val email = params["email"] as String
        if (email.isEmpty())
            throw IllegalArgumentException("email cannot be empty")

        return dialerApi.signUp(params).toEnvelopeResult()
    }
}
