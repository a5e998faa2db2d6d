/*
 * Builds the request map for a token migration and sends it through DialerApi.importToken.
 * getRefreshedAccessToken fills the map through two helpers, adds the caller's token, uuid and
 * username, then passes it to callMigrateTokenApi. That method checks the uuid before any request
 * and converts the response with toEnvelopeResult.
 */
package com.gartedex.core.data.authenticate.oauth

import android.content.Context
import app.config3.toEnvelopeResult
import app.vpn.settings.NetworkConnectivity
import com.gartedex.core.api.DialerApi
import com.gartedex.core.api.Result
import api.response.TokenMigrationResponse
import java.util.HashMap
import java.util.Locale

class TokenMigrationRemoteDataSource(
    val context: Context,
    val networkHandler: NetworkConnectivity,
    private val dialerApi: DialerApi
) {
    suspend fun getRefreshedAccessToken(
        token: String,
        uuid: String,
        username: String
    ): Result<TokenMigrationResponse> {

        val params = HashMap<String, String>()

        // The helper fills the map under the given key names and returns a locale, which is then
        // passed to the second helper.
        val locale: Locale = OAuthLocaleParamsHelper.populateParamsAndGetLocale(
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
        // These caller values are written last, so they replace any entry the helpers put under
        // the same keys.
        params["token"] = token
        params["uuid"] = uuid
        params["username"] = username
        return callMigrateTokenApi(params)
    }

    private suspend fun callMigrateTokenApi(params: HashMap<String, String>): Result<TokenMigrationResponse> {
        val uuid = params["uuid"] as String
        // An empty uuid throws IllegalArgumentException here, so no request is sent.
        require(uuid.isNotEmpty()) { "uuid cannot be empty" }
        return dialerApi.importToken(params).toEnvelopeResult()
    }
}
