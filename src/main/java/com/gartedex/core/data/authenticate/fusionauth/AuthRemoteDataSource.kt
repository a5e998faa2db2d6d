/*
 * Wraps the remote auth calls (a ping, a device authorization request and a user info fetch), and
 * turns each response into a Result through toResult. Device authorization first reads the current
 * UI mode from the system service. The television check picks the client value sent with the
 * request.
 */
package com.gartedex.core.data.authenticate.fusionauth

import android.app.UiModeManager
import android.content.Context
import android.content.Context.UI_MODE_SERVICE
import android.content.res.Configuration.UI_MODE_TYPE_TELEVISION
import com.gartedex.core.api.FusionAuthApi
import com.gartedex.core.api.HeadRequestApi
import com.gartedex.core.model.DeviceAuthorizeResponse
import app.config3.KeyDecryptor
import app.config3.toResult
import api.response.UserInfoResponse
import com.gartedex.core.api.Result
import javax.inject.Inject
import app.vpn.settings.NetworkConnectivity

class AuthRemoteDataSource @Inject constructor(
    val context: Context,
    val networkHandler: NetworkConnectivity,
    private val authApi: FusionAuthApi,
    private val fusionAuthHeadRequestRequestApi: HeadRequestApi
) {

    /**
     * The ping's body is typed as Any, so callers can only check whether the Result succeeded.
     */
    suspend fun callHeadRequest(): Result<Any> =
        fusionAuthHeadRequestRequestApi.ping().toResult()

    suspend fun getDeviceAuthorization(): Result<DeviceAuthorizeResponse> {
        val uiModeManager = context.getSystemService(UI_MODE_SERVICE) as UiModeManager

        // A television UI mode selects a different client id.
        val clientId = KeyDecryptor.instance.getFusionAuthClientSecret(
            uiModeManager.currentModeType ==
                    UI_MODE_TYPE_TELEVISION
        )


        // The request sends the chosen client_id together with the offline_access scope.
        return authApi.authorizeDevice(
            hashMapOf(
                "client_id" to clientId,
                "scope" to "offline_access"
            )
        ).toResult()
    }


    suspend fun getUserInfo(): Result<UserInfoResponse> =
        authApi.getUserInfo().toResult()

}
