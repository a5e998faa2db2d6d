/*
 * Sends the email-migration request for a user's uuid through DialerApi, checking connectivity
 * first and building the request parameters inside apiCall. Callers always get a Result: an Error
 * wrapping an IOException with a localized message when offline, otherwise whatever apiCall
 * yields, with the failure_migrating_email string passed as its error message.
 */
package com.gartedex.core.data.migration

import android.content.Context
import com.gartedex.core.api.DialerApi
import com.gartedex.core.api.Result
import com.gartedex.core.data.authenticate.oauth.OAuthLocaleMapHelper
import com.gartedex.core.data.authenticate.oauth.OAuthLocaleParamsHelper
import app.config3.apiCall
import app.config3.toEnvelopeResult
import app.vpn.settings.NetworkConnectivity
import com.gartedex.huawei.free.vpn.proxy.R
import java.io.IOException

class MigrationRemoteDataSource(
    private val context: Context,
    private val networkHandler: NetworkConnectivity,
    private val dialerApi: DialerApi
) {

    suspend fun callMigrateToFAApi(map: HashMap<String, String>): Result<Any> {
        // The API response is turned into a Result by toEnvelopeResult.
        return dialerApi.migrateEmail(map).toEnvelopeResult()
    }

    suspend fun migrateToFA(uuid: String): Result<Any> {
        if (networkHandler.isNetworkConnected()) {
            return apiCall(
                call = {
                    // Request parameters: app/device details, locale and release type, plus the user's uuid
                    val map = HashMap<String, String>()
                    val locale = OAuthLocaleParamsHelper.populateParamsAndGetLocale(map, "app_version", "device_id", "device_model", "device_type")
                    OAuthLocaleMapHelper.putLocaleEntries(locale, "getDefault()", map, "locale", locale, "release_type")
                    map["uuid"] = uuid
                    callMigrateToFAApi(map)
                },
                errorMessage = context.getString(R.string.failure_migrating_email)
            )
        } else {
            // No request is attempted offline; the exception's message comes from the
            // failure_network_connection string.
            return Result.Error(IOException(context.getString(R.string.failure_network_connection)))
        }
    }
}
