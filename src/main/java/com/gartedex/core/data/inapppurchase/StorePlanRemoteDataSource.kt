/*
 * Fetches in-app purchase data over the network: store plans come from the dialer API and purchase
 * status comes from the S3 API. Each public method checks connectivity first. When the device is
 * offline, it returns a Result.Error that wraps an IOException. Otherwise it runs its private call
 * inside apiCall with a localized failure message. Store plan requests carry device and locale
 * parameters plus a fixed store name.
 */
package com.gartedex.core.data.inapppurchase

import android.content.Context
import api.response.StatusResponse
import app.config3.apiCall
import app.config3.ApiResultKt.toEnvelopeResult
import app.config3.toResult
import app.store.StorePlanList
import app.vpn.settings.NetworkConnectivity
import com.gartedex.core.api.DialerApi
import com.gartedex.core.api.Result
import com.gartedex.core.api.S3Api
import com.gartedex.core.data.authenticate.oauth.OAuthLocaleMapHelper
import com.gartedex.core.data.authenticate.oauth.OAuthLocaleParamsHelper
import com.gartedex.huawei.free.vpn.proxy.R
import java.io.IOException
import java.util.HashMap

class StorePlanRemoteDataSource(
    private val context: Context,
    private val networkHandler: NetworkConnectivity,
    private val dialerApi: DialerApi,
    private val s3Api: S3Api
) {
    /**
     * Fetches the store plans from the dialer API.
     * @return Result<StorePlanList> containing the store plans, or an error when there is no network.
     */
    suspend fun getStorePlans(): Result<StorePlanList> {
        if (networkHandler.isNetworkConnected()) {
            return apiCall({
                val hashMap = HashMap<String, String>().apply {
                    // The map is passed to both helpers as this, and the locale returned here is
                    // passed into the second helper call.
                    val locale = OAuthLocaleParamsHelper.populateParamsAndGetLocale(
                        this, "app_version", "device_id", "device_model", "device_type"
                    )
                    OAuthLocaleMapHelper.putLocaleEntries(
                        locale, "getDefault()", this, "locale", locale, "release_type"
                    )
                    // A fixed store name is sent with every plan request.
                    this["store_name"] = "huawei"
                }
                callGetStorePlansApi(hashMap)
            }, context.getString(R.string.failure_fetching_plans))
        }
        // Offline case: no request is attempted, and the caller gets the network connection
        // failure message.
        return com.gartedex.core.api.Result.Error(IOException(context.getString(R.string.failure_network_connection)))
    }

    /**
     * Calls the dialer API for the store plans.
     * @param hashMap request parameters
     * @return Result<StorePlanList> built from the response envelope.
     */
    private suspend fun callGetStorePlansApi(hashMap: HashMap<String, String>): Result<StorePlanList> {
        return toEnvelopeResult(dialerApi.getStorePlans(hashMap))
    }

    suspend fun checkIAPStatus(): Result<StatusResponse> {
        if (networkHandler.isNetworkConnected())
            // Unlike plan fetching, a failure here is reported with the generic network error
            // message.
            return apiCall({callCheckIAPStatus()}, context.getString(R.string.network_error))
        return com.gartedex.core.api.Result.Error(IOException(context.getString(R.string.failure_network_connection)))
    }


    private suspend fun callCheckIAPStatus(): Result<StatusResponse> {
        return s3Api.getStatus().toResult()
    }

}
