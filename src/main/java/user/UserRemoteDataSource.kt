/*
 * Sends a user's desired outcome to the backend through `DialerApi`. `setDesiredOutCome` builds
 * the request map (shared fields from the OAuth locale helpers, plus username and uuid) and hands
 * it to `requestDesiredOutcome`, which validates it, makes the call and converts the response with
 * `toEnvelopeResult`.
 */
package user

import android.content.Context
import com.gartedex.core.api.DialerApi
import com.gartedex.core.data.authenticate.oauth.OAuthLocaleMapHelper
import com.gartedex.core.data.authenticate.oauth.OAuthLocaleParamsHelper
import app.config3.toEnvelopeResult
import app.vpn.settings.NetworkConnectivity

class UserRemoteDataSource(
    private val context: Context,
    private val networkHandler: NetworkConnectivity,
    private val dialerApi: DialerApi,
) {

    /**
     * The block is a suspend lambda that is invoked at once, so the whole map build and the call
     * run in the caller's coroutine.
     */
    suspend fun setDesiredOutCome(username: String, uuid: String) = suspend {
        val requestParams = HashMap<String, Any>()
        val locale = OAuthLocaleParamsHelper.populateParamsAndGetLocale(
            requestParams,
            "app_version",
            "device_id",
            "device_model",
            "device_type"
        )
        OAuthLocaleMapHelper.putLocaleEntries(
            locale,
            "getDefault()",
            requestParams,
            "locale",
            locale,
            "release_type"
        )
        requestParams["username"] = username
        requestParams["uuid"] = uuid
        requestDesiredOutcome(requestParams)
    }.invoke()

    suspend fun requestDesiredOutcome(
        requestParams: HashMap<String, Any>
    ) = if ((requestParams["username"] as String).isEmpty()) {
        throw IllegalArgumentException("username cannot be empty")
    } else {
        val response = dialerApi.setDesiredOutcome(requestParams)
        response.toEnvelopeResult()
    }


}
