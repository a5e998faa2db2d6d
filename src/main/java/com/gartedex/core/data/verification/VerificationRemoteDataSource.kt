/*
 * Sends the email-verification and resend-code requests through DialerApi. Each request builds a
 * parameter map of device and locale fields plus the email (and the code, for verification), then
 * runs inside apiCall with a failure message. Connectivity is checked first. When offline, no map
 * is built and no request is made, and an Error wrapping an IOException is returned at once.
 */
package com.gartedex.core.data.verification

import android.content.Context
import app.config3.apiCall
import app.config3.ApiResultKt.toEnvelopeResult
import app.vpn.settings.NetworkConnectivity
import com.gartedex.core.api.DialerApi
import com.gartedex.core.api.Result
import com.gartedex.core.data.authenticate.oauth.OAuthLocaleMapHelper
import com.gartedex.core.data.authenticate.oauth.OAuthLocaleParamsHelper
import com.gartedex.huawei.free.vpn.proxy.R
import java.io.IOException
import java.util.HashMap

class VerificationRemoteDataSource(
    private val context: Context,
    private val networkHandler: NetworkConnectivity,
    private val dialerApi: DialerApi
) {
    suspend fun verifyEmail(email: String, verificationCode: String): Result<Any?> {
        if (networkHandler.isNetworkConnected()) {
            return apiCall(
                {
                    val params = HashMap<String, String>()
                    // The helpers fill the same map in turn, device fields first and then the
                    // locale and release type, and the email and code are written last, so they
                    // replace any same-named key.
                    val locale = OAuthLocaleParamsHelper.populateParamsAndGetLocale(params, "app_version", "device_id", "device_model", "device_type")
                    OAuthLocaleMapHelper.putLocaleEntries(locale, "getDefault()", params, "locale", locale, "release_type")
                    params["email"] = email
                    params["verification_code"] = verificationCode

                    // The lambda goes to apiCall together with the failure_verifying_code message,
                    // and resendCode passes that same message.
                    callVerifyEmailApi(params)
                }, context.getString(R.string.failure_verifying_code)
            )
        } else {
            return Result.Error(IOException(context.getString(R.string.failure_network_connection)))
        }
    }

    suspend fun resendCode(email: String): Result<Any?> {
        if (networkHandler.isNetworkConnected()) {
            return apiCall(
                {
                    val params = HashMap<String, String>()
                    val locale = OAuthLocaleParamsHelper.populateParamsAndGetLocale(params, "app_version", "device_id", "device_model", "device_type")
                    OAuthLocaleMapHelper.putLocaleEntries(locale, "getDefault()", params, "locale", locale, "release_type")
                    params["email"] = email

                    resendCodeApi(params)
                }, context.getString(R.string.failure_verifying_code)
            )
        } else {
            return Result.Error(IOException(context.getString(R.string.failure_network_connection)))
        }
    }

    private suspend fun callVerifyEmailApi(params: HashMap<String, String>): Result<Any?> {
        // Both public methods set "email" before calling here, so the cast has a key to read. An
        // empty email throws IllegalArgumentException inside the apiCall block, so no request
        // reaches DialerApi.
        val email = params["email"] as String
        if (email.isEmpty()) throw IllegalArgumentException("email cannot be empty")
        return toEnvelopeResult(dialerApi.verifyEmail(params))
    }

    private suspend fun resendCodeApi(params: HashMap<String, String>): Result<Any?> {
        val email = params["email"] as String
        if (email.isEmpty()) throw IllegalArgumentException("email cannot be empty")
        // toEnvelopeResult turns the raw DialerApi response into the Result returned to the
        // caller.
        return toEnvelopeResult(dialerApi.resendVerificationCode(params))
    }
}
