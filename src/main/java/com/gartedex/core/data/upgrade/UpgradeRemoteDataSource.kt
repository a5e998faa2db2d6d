/*
 * Three public suspend calls share one shape. If networkHandler reports a connection, each builds
 * a string map of device, locale and account fields inside a block passed to apiCall, along with
 * its own failure message. Otherwise it returns Result.Error wrapping an IOException with the
 * network-failure string, and DialerApi is never called. Each block ends in a private helper that
 * calls one DialerApi endpoint and converts the response with toEnvelopeResult. Cart details and
 * plan listing send the map as is, while the plan change turns it into a JSON body.
 */
package com.gartedex.core.data.upgrade

import android.content.Context
import app.config3.apiCall
import app.config3.toEnvelopeResult
import app.vpn.settings.NetworkConnectivity
import com.gartedex.core.api.DialerApi
import com.gartedex.core.api.Result
import com.gartedex.core.data.authenticate.oauth.OAuthLocaleMapHelper
import com.gartedex.core.data.authenticate.oauth.OAuthLocaleParamsHelper
import com.gartedex.huawei.free.vpn.proxy.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.IOException

class UpgradeRemoteDataSource
constructor(
    private val context: Context,
    private val networkHandler: NetworkConnectivity,
    private val dialerApi: DialerApi
) {

    // Unlike getUpgradePlans, this sends plan_code alongside subscription_id.
    suspend fun getCartDetails(
        uuid: String,
        username: String,
        subscriptionId: String,
        planCode: String
    ) = if (networkHandler.isNetworkConnected()) {
        // The connectivity check runs before apiCall, so an offline device gets the network
        // message rather than the cart-failure message.
        apiCall(
            {
                val params = HashMap<String, String>()
                // The helper gets the still-empty map and the four key names, and its returned
                // locale is reused below. The account fields are written afterwards, so they would
                // overwrite any entry the helpers put under the same key.
                val locale = OAuthLocaleParamsHelper.populateParamsAndGetLocale(
                    params, "app_version", "device_id", "device_model", "device_type"
                )
                OAuthLocaleMapHelper.putLocaleEntries(locale, "getDefault()", params, "locale", locale, "release_type")
                params["uuid"] = uuid
                params["username"] = username
                params["subscription_id"] = subscriptionId
                params["plan_code"] = planCode
                callCartDetailsApi(params)
            }, context.getString(R.string.failure_fetching_cart)
        )
    } else
        Result.Error(IOException(context.getString(R.string.failure_network_connection)))

    // Follows the getCartDetails flow without plan_code and reports failures with the
    // fetching-plans message.
    suspend fun getUpgradePlans(
        uuid: String,
        username: String,
        subscriptionId: String
    ) = if (networkHandler.isNetworkConnected()) {
        apiCall(
            {
                val params = HashMap<String, String>()
                val locale = OAuthLocaleParamsHelper.populateParamsAndGetLocale(
                    params, "app_version", "device_id", "device_model", "device_type"
                )
                OAuthLocaleMapHelper.putLocaleEntries(locale, "getDefault()", params, "locale", locale, "release_type")
                params["uuid"] = uuid
                params["username"] = username
                params["subscription_id"] = subscriptionId
                fetchUpgradePlans(params)
            }, context.getString(R.string.failure_fetching_plans)
        )
    } else
        Result.Error(IOException(context.getString(R.string.failure_network_connection)))

    // Here planCode comes before subscriptionId, the reverse of getCartDetails, so positional
    // callers must keep this order.
    suspend fun upgradePlan(
        uuid: String,
        username: String,
        planCode: String,
        subscriptionId: String
    ) = if (networkHandler.isNetworkConnected()) {
        apiCall(
            {
                val params = HashMap<String, String>()
                val locale = OAuthLocaleParamsHelper.populateParamsAndGetLocale(
                    params, "app_version", "device_id", "device_model", "device_type"
                )
                OAuthLocaleMapHelper.putLocaleEntries(locale, "getDefault()", params, "locale", locale, "release_type")
                params["uuid"] = uuid
                params["username"] = username
                params["plan_code"] = planCode
                params["subscription_id"] = subscriptionId
                callUpgradePlanApi(params)
            },
            context.getString(R.string.failure_up_grading_plans)
        )
    } else
        Result.Error(IOException(context.getString(R.string.failure_network_connection)))

    // The converted response becomes the value of the apiCall block in getUpgradePlans.
    private suspend fun fetchUpgradePlans(params: HashMap<String, String>) =
        dialerApi.getPlans(params).toEnvelopeResult()

    // The converted response becomes the value of the apiCall block in getCartDetails.
    private suspend fun callCartDetailsApi(params: HashMap<String, String>) =
        dialerApi.getCartDetails(params).toEnvelopeResult()

    // Sends the parameters as a JSON request body
    private suspend fun callUpgradePlanApi(params: HashMap<String, String>) =
        dialerApi.changeSubscription(JSONObject(params as Map<*, *>).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaType()))
            .toEnvelopeResult()
}
