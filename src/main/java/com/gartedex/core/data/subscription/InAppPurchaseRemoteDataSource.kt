/*
 * Sends purchase registration, subscription upgrade and credential-claim requests to DialerApi.
 * Each public method first checks connectivity: when offline it returns a Result.Error wrapping an
 * IOException with the network-failure message, and no request is built. When online it builds a
 * parameter map inside a block passed to apiCall, together with a localized error message, and
 * converts the API response with toEnvelopeResult. Registration and upgrade share one endpoint;
 * claiming uses its own.
 */
package com.gartedex.core.data.subscription

import android.content.Context
import api.response.RequestParamsFactory
import api.response.UserResponse
import app.config3.apiCall
import app.config3.toEnvelopeResult
import app.vpn.settings.NetworkConnectivity
import com.gartedex.core.api.DialerApi
import com.gartedex.core.api.Result
import com.gartedex.core.data.authenticate.oauth.OAuthLocaleMapHelper
import com.gartedex.core.data.authenticate.oauth.OAuthLocaleParamsHelper
import com.gartedex.huawei.free.vpn.proxy.R
import java.io.IOException

class InAppPurchaseRemoteDataSource(
    private val context: Context,
    private val networkHandler: app.vpn.settings.NetworkConnectivity,
    private val dialerApi: DialerApi
) {
    /**
     * Shared by registerSubscription and upgradeSubscription, so both send to
     * submitPlayStorePayment and their maps differ only in the extra username entry.
     */
    private suspend fun callNewRegisterSubscriptionApi(params: HashMap<String, Any?>): Result<UserResponse> {
        return dialerApi.submitPlayStorePayment(params).toEnvelopeResult()
    }

    suspend fun registerSubscription(
        userEmail: String,
        sku_id: String,
        token: String,
        deviceRegistrationId: String,
        deviceToken: String,
        googleAD: String,
        deviceId: String
    ) = when (networkHandler.isNetworkConnected()) {

        true -> {
            val errorStringId = R.string.error_subscribing
            // The map is built inside the block, so it is only created once apiCall runs the
            // block. The error_subscribing text goes to apiCall alongside it.
            apiCall({
                val hashParam =
                    RequestParamsFactory.purchaseParams(
                        userEmail,
                        sku_id,
                        token,
                        deviceRegistrationId,
                        deviceToken,
                        googleAD,
                        deviceId
                    )
                callNewRegisterSubscriptionApi(hashParam)
            }, context.getString(errorStringId))
        }
        // The offline branch returns at once with the network-failure message, not the
        // error_subscribing one.
        false -> Result.Error(
            IOException(context.getString(R.string.failure_network_connection))
        )
    }

    suspend fun upgradeSubscription(
        userEmail: String,
        userName: String,
        deviceId: String,
        sku_id: String,
        token: String,
        deviceRegistrationId: String,
        deviceToken: String,
        googleAD: String
    ) = when (networkHandler.isNetworkConnected()) {

        true -> {
            val errorStringId = R.string.error_subscribing
            apiCall({
                val hashParam =
                    RequestParamsFactory.purchaseParams(
                        userEmail,
                        sku_id,
                        token,
                        deviceRegistrationId,
                        deviceToken,
                        googleAD,
                        deviceId
                    ).apply {
                        // This entry is all that separates an upgrade from a registration. It is
                        // added after purchaseParams, so it replaces any username key already in
                        // that map.
                        put("username", userName)
                    }
                callNewRegisterSubscriptionApi(hashParam)
            }, context.getString(errorStringId))
        }
        false -> Result.Error(
            IOException(context.getString(R.string.failure_network_connection))
        )
    }

    suspend fun claimCredentials(uuid: String, purchaseToken: String) =
        when (networkHandler.isNetworkConnected()) {
            true -> {
                val errorStringId = R.string.error_claiming_credentials
                apiCall({
                    val hashParam = HashMap<String, Any>().apply {
                        // The map and these key names go to the helper, and the locale it returns
                        // feeds the locale entries below.
                        val locale = OAuthLocaleParamsHelper.populateParamsAndGetLocale(
                            this,
                            "app_version",
                            "device_id",
                            "device_model",
                            "device_type"
                        )
                        OAuthLocaleMapHelper.putLocaleEntries(
                            locale, "getDefault()", this, "locale", locale, "release_type"
                        )
                        // These are put after both helpers run, so they override any same-named
                        // key the helpers may have added.
                        put("uuid", uuid)
                        put("purchase_token", purchaseToken)
                    }

                    // Claiming calls its own endpoint directly and does not go through
                    // callNewRegisterSubscriptionApi.
                    dialerApi.claimCredentials(hashParam).toEnvelopeResult()
                }, context.getString(errorStringId))
            }
            false -> Result.Error(
                IOException(context.getString(R.string.failure_network_connection))
            )
        }
}
