/*
 * Holds the context, connectivity check, both token APIs and the local source.
 * AccessTokenRepository reads these fields directly and makes the network calls itself.
 */
package com.gartedex.core.data.authenticate.oauth

import android.content.Context
import com.gartedex.core.api.AuthApi
import app.vpn.settings.NetworkConnectivity
import javax.inject.Inject

class AccessTokenRemoteDataSource @Inject constructor(
    val context: Context,
    val networkHandler: NetworkConnectivity,
    val authApi: AuthApi,
    val accessTokenLocalDataSource: AccessTokenLocalDataSource,
    val migrationAuthApi: AuthApi
) {

}
