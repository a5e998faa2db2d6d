/*
 * Fetches a user's experiment assignments from the remote API. getUserExperiments checks
 * connectivity first and, when offline, returns an error without making a request. When online it
 * builds a string parameter map and passes callGetExperimentsApi to apiCall along with a fallback
 * error message. callGetExperimentsApi rejects an empty uuid, then converts the API response with
 * toEnvelopeResult.
 */
package com.gartedex.core.data.experiment

import android.content.Context
import com.gartedex.core.api.DialerApi
import com.gartedex.core.api.Result
import com.gartedex.core.data.authenticate.oauth.OAuthLocaleMapHelper
import com.gartedex.core.data.authenticate.oauth.OAuthLocaleParamsHelper
import com.gartedex.huawei.free.vpn.proxy.R
import app.vpn.settings.NetworkConnectivity
import app.config3.apiCall
import app.config3.toEnvelopeResult
import java.io.IOException

class ExperimentDataSource(
    private val context: Context,
    private val networkHandler: NetworkConnectivity,
    private val dialerApi: DialerApi
) {

    suspend fun getUserExperiments(username: String, uuid: String) = run {
        when (networkHandler.isNetworkConnected()) {
            true -> apiCall({
                val params: HashMap<String, String> = HashMap()
                // Shared helpers fill in the device fields and the locale fields of the request
                val locale = OAuthLocaleParamsHelper.populateParamsAndGetLocale(
                    params,
                    "app_version",
                    "device_id",
                    "device_model",
                    "device_type"
                )
                OAuthLocaleMapHelper.putLocaleEntries(
                    locale,
                    "getDefault()",
                    params,
                    "locale",
                    locale,
                    "release_type"
                )
                // username and uuid are written after the helpers have filled the map, so they
                // replace any entries the helpers put under those keys.
                params["username"] = username
                params["uuid"] = uuid
                callGetExperimentsApi(params)
            }, context.getString(R.string.error_fetching_experiment_data))
            // When offline, the result is an IOException wrapped in Result.Error and carrying the
            // localized connection-failure message.
            false -> Result.Error(IOException(context.getString(R.string.failure_network_connection)))
        }
    }

    private suspend fun callGetExperimentsApi(params: HashMap<String, String>) = run {
        // This check runs inside the block handed to apiCall, so the exception is raised within
        // apiCall rather than directly in getUserExperiments.
        if ((params["uuid"] as String).isEmpty()) {
            throw IllegalArgumentException("uuid cannot be empty")
        }
        dialerApi.getExperiments(params).toEnvelopeResult()
    }
}
