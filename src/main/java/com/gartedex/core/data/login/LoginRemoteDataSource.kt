/*
 * Sends login, profile and account-info requests through DialerApi, each guarded by a network
 * check. Each public method builds a fresh HashMap and lets the two locale helpers add shared
 * entries to it. It then adds its own username, uuid or password keys. When the device is
 * connected, the map goes to a private call method wrapped in apiCall with a method-specific error
 * message; otherwise an IOException-based Result.Error is returned and no request is made. The
 * private methods reject an empty username before passing the map to DialerApi and turning the
 * reply into a Result with toEnvelopeResult.
 */
package com.gartedex.core.data.login

import android.content.Context
import app.config3.apiCall
import app.config3.ApiResultKt.toEnvelopeResult
import app.vpn.settings.NetworkConnectivity
import com.gartedex.core.api.DialerApi
import com.gartedex.core.api.Result
import com.gartedex.core.data.authenticate.oauth.OAuthLocaleMapHelper
import com.gartedex.core.data.authenticate.oauth.OAuthLocaleParamsHelper
import com.gartedex.huawei.free.vpn.proxy.R
import api.response.AccountInfoResponse
import api.response.UserProfileResponse
import api.response.UserResponse
import java.io.IOException

/**
 * Keeps no request state between calls, since every method builds its own parameter map.
 */
class LoginRemoteDataSource(
    private val context: Context,
    private val networkHandler: NetworkConnectivity,
    private val dialerApi: DialerApi
) {

    /**
     * Reads username back out of the map that login filled, so the cast sees the String stored
     * there. An empty username throws instead of sending a request, so blank input never reaches
     * dialerApi.login.
     */
    private suspend fun callLoginApi(p: HashMap<String, Any>): com.gartedex.core.api.Result<UserResponse> {

        val username = p["username"] as String
        return if (username.isEmpty()) {
            throw IllegalArgumentException("sUserName cannot be empty")
        } else
            toEnvelopeResult(dialerApi.login(p))
    }

    suspend fun getUserProfile(username: String, uuid: String):
            com.gartedex.core.api.Result<UserProfileResponse> {
        val p = HashMap<String, Any>()
        val locale = OAuthLocaleParamsHelper.populateParamsAndGetLocale(p, "app_version", "device_id", "device_model", "device_type")
        // Runs after populateParamsAndGetLocale because it takes the locale that call returned.
        // Keys assigned below replace any same-named entry already in the map.
        OAuthLocaleMapHelper.putLocaleEntries(locale, "getDefault()", p, "locale", locale, "release_type")
        p["username"] = username
        p["uuid"] = uuid
        // Connectivity is checked before anything is sent; when offline, the result is a
        // Result.Error wrapping an IOException with the localized network-failure text.
        return if (networkHandler.isNetworkConnected())
            apiCall(
                call = {
                    callGetProfileApi(p)
                },
                errorMessage = context.getString(R.string.error_fetching_profile_data)
            )
        else
            com.gartedex.core.api.Result.Error(IOException(context.getString(R.string.failure_network_connection)))
    }

    private suspend fun callGetProfileApi(p: HashMap<String, Any>): com.gartedex.core.api.Result<UserProfileResponse> {

        val username = p["username"] as String
        return if (username.isEmpty()) {
            throw IllegalArgumentException("sUserName cannot be empty")
        } else
            toEnvelopeResult(dialerApi.getProfile(p))
    }

    /**
     * Unlike the other two requests, this map carries the password and no uuid.
     */
    suspend fun login(username: String, password: String): com.gartedex.core.api.Result<UserResponse> {
        val p = HashMap<String, Any>()
        val locale = OAuthLocaleParamsHelper.populateParamsAndGetLocale(p, "app_version", "device_id", "device_model", "device_type")
        OAuthLocaleMapHelper.putLocaleEntries(locale, "getDefault()", p, "locale", locale, "release_type")
        p["username"] = username
        p["password"] = password

        // Build flavor compared against the Amazon flavor
        if ("huawei" == "amazon") {
            p["login_without_payment"] = true
        }

        return if (networkHandler.isNetworkConnected())
            apiCall(
                call = {
                    callLoginApi(p)
                },
                errorMessage = context.getString(R.string.error_logging_in)
            )
        else com.gartedex.core.api.Result.Error(IOException(context.getString(R.string.failure_network_connection)))
    }

    /**
     * Takes uuid before username, the reverse of getUserProfile, so positional callers must match
     * this order.
     */
    suspend fun getAccountInfo(uuid: String, username: String): Result<AccountInfoResponse> {
        val p = HashMap<String, Any>()
        val locale = OAuthLocaleParamsHelper.populateParamsAndGetLocale(p, "app_version", "device_id", "device_model", "device_type")
        OAuthLocaleMapHelper.putLocaleEntries(locale, "getDefault()", p, "locale", locale, "release_type")
        p["uuid"] = uuid
        p["username"] = username
        return if (networkHandler.isNetworkConnected())
            apiCall(
                call = {
                    callGetAccountInfo(p)
                },
                errorMessage = context.getString(R.string.error_logging_in)
            )
        else Result.Error(IOException(context.getString(R.string.failure_network_connection)))
    }

    /**
     * An empty username passed to getAccountInfo fails here, after the connectivity check has
     * already passed.
     */
    private suspend fun callGetAccountInfo(p: HashMap<String, Any>): com.gartedex.core.api.Result<AccountInfoResponse> {

        val username = p["username"] as String
        return if (username.isEmpty()) {
            throw IllegalArgumentException("username cannot be empty")
        } else
            toEnvelopeResult(dialerApi.getAccountInfo(p))
    }
}
