package com.gartedex.core.data.authenticate.fusionauth

import android.content.Context
import app.config3.toResult
import app.vpn.settings.NetworkConnectivity
import com.gartedex.core.api.FusionAuthApi

class FusionAuthProfileDataSource(
    private val context: Context,
    private val networkHandler: NetworkConnectivity,
    private val authApi: FusionAuthApi
) {
    // USER INFO
    /** API call to get user information from FusionAuth server */
    suspend fun getUserInfo() = callUserInfoApi()

    /**
     * The result comes straight from toResult; no connectivity check is made before the call.
     */
    private suspend fun callUserInfoApi() = authApi.getUserInfo().toResult()
}
