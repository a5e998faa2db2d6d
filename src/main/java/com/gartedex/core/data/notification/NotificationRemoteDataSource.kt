/*
 * Sends notification requests to the remote API through DialerApi: registering a push token,
 * deleting a notification and marking one as read. Each public method builds a fresh HashMap,
 * fills shared device and locale entries through OAuthLocaleParamsHelper and OAuthLocaleMapHelper,
 * then adds its own values. A private method then checks one required value and passes the map to
 * DialerApi, turning the response into a Result with toEnvelopeResult. Only token registration
 * checks connectivity first and runs inside apiCall.
 */
package com.gartedex.core.data.notification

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

class NotificationRemoteDataSource(
    val context: Context,
    val networkHandler: NetworkConnectivity,
    private val dialerApi: DialerApi
) {

    suspend fun registerPushToken(username: String, uuid: String, token: String): Result<Any?> {
        // When offline, the method returns a Result.Error holding an IOException with the
        // network-failure string, and the API is never called.
        return if (networkHandler.isNetworkConnected()) {

            // apiCall receives the request block together with the registration-failure string.
            apiCall({
                val params = HashMap<String, Any>()
                val locale = OAuthLocaleParamsHelper.populateParamsAndGetLocale(
                    params,
                    "app_version",
                    "device_id",
                    "device_model",
                    "device_type",
                )
                OAuthLocaleMapHelper.putLocaleEntries(
                    locale,
                    "getDefault()",
                    params,
                    "locale",
                    locale,
                    "release_type"
                )
                // callPushTokenApi casts this entry to String and requires it to be non-empty, so
                // an empty token throws IllegalArgumentException before any request is sent.
                params["push_token"] = token
                params["push_service"] = "firebase"
                params["username"] = username
                params["uuid"] = uuid
                callPushTokenApi(params)
            }, context.getString(R.string.failure_registration_token))

        } else {
            Result.Error(IOException(context.getString(R.string.failure_network_connection)))
        }

    }

    suspend fun deleteNotification(
        username: String,
        uuid: String,
        notificationId: String
    ): Result<Any?> {

        // This method has no connectivity check and no apiCall wrapper, so nothing here catches an
        // exception thrown by require or by the API call, and it reaches the caller.
        val params = HashMap<String, Any>()
        val locale = OAuthLocaleParamsHelper.populateParamsAndGetLocale(
            params,
            "app_version",
            "device_id",
            "device_model",
            "device_type",
        )
        OAuthLocaleMapHelper.putLocaleEntries(
            locale,
            "getDefault()",
            params,
            "locale",
            locale,
            "release_type"
        )
        params["username"] = username
        params["uuid"] = uuid
        params["notification_id"] = notificationId
        return callDeleteNotificationApi(params)
    }

    suspend fun markNotificationAsRead(
        username: String,
        uuid: String,
        notificationId: String
    ): Result<Any?> {

        val params = HashMap<String, Any>()
        val locale = OAuthLocaleParamsHelper.populateParamsAndGetLocale(
            params,
            "app_version",
            "device_id",
            "device_model",
            "device_type",
        )
        OAuthLocaleMapHelper.putLocaleEntries(
            locale,
            "getDefault()",
            params,
            "locale",
            locale,
            "release_type"
        )
        params["username"] = username
        params["uuid"] = uuid
        params["notification_id"] = notificationId
        return callNotificationMarkAsReadApi(params)


    }


    private suspend fun callDeleteNotificationApi(params: HashMap<String, Any>): Result<Any?> {
        // Each public caller stores a String under uuid, so this cast holds. An empty uuid fails
        // require before DialerApi is reached.
        val uuid = params["uuid"] as String
        require(!uuid.isEmpty()) { "uuid cannot be empty" }
        return dialerApi.deleteNotification(params).toEnvelopeResult()
    }

    private suspend fun callPushTokenApi(params: HashMap<String, Any>): Result<Any?> {
        val pushToken = params["push_token"] as String
        require(!pushToken.isEmpty()) {
            "Push Token cannot be empty"
        }
        return dialerApi.registerPush(params).toEnvelopeResult()

    }

    /**
     * Uses the same uuid check as callDeleteNotificationApi; only the DialerApi endpoint differs.
     */
    private suspend fun callNotificationMarkAsReadApi(params: HashMap<String, Any>): Result<Any?> {
        val uuid = params["uuid"] as String
        require(!uuid.isEmpty()) { "uuid cannot be empty" }
        return dialerApi.markNotificationRead(params).toEnvelopeResult()
    }

}
