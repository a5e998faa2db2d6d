package authentication

import auth.AuthNetworkBase
import com.garvefen.core.helper.ApiParams
import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.iNetwork.IAuthenticationNetwork
import com.lorrovia.core.iNetwork.IBaseNetwork
import com.lorrovia.core.models.AccessToken
import com.lorrovia.core.models.ApiEnvelope
import com.squareup.moshi.Types
import java.util.HashMap
import java.util.LinkedHashMap

class AuthenticationNetworkImpl : AuthNetworkBase(), IAuthenticationNetwork {
    override lateinit var apiUrl: String
    var secretKey: String? = null
    var accessToken: AccessToken? = null
    override var apiRequestType: IBaseNetwork.RequestType = IBaseNetwork.RequestType.POST

    override var apiParams: LinkedHashMap<String, String>
        get() = super.apiParams
        // Params live in the base map; assigning a new map is ignored.
        set(value) {}

    /**
     * Pre-condition:
     *
     *
     * 1. if access token not already cached then use secret key to generate access token.
     * 2. if access token not found and secret key also not found then throw exception.
     * 3. if access token already exist and the time passed since it was issued is more than
     * its expire time then use refresh token to generate new access token.
     * 4. otherwise return cached access token.
     *
     * @return [AccessToken] with all info
     */
    suspend fun authenticate(): AccessToken {
        // The params are the base class's map, so entries written here stay for later calls.
        val params = apiParams
        val token = accessToken
        var generateToken = false
        if (token != null) {
            val expires = token.time
            val timeToLive = token.expiry
            // A token with no issue time or no expiry is never refreshed and is returned as
            // cached.
            if (expires != null && timeToLive != null) {
                // This is time elapsed since issue, and expiry is in seconds. For example, issued
                // at 1,000,000 ms with expiry 3600, a refresh starts once now passes 4,600,000 ms.
                val timeRemaining = System.currentTimeMillis() - expires
                if (timeRemaining > timeToLive * 1000) {
                    val refreshToken = token.refreshToken
                    // An expired token with no refresh token falls through and is returned as
                    // cached.
                    if (refreshToken != null) {
                        params[ApiParams.GRANT_TYPE.value] = "refresh"
                        params[ApiParams.GRANT_TYPE_REFRESH.value] = refreshToken
                        generateToken = true
                    }
                }
            }
        } else {
            params[ApiParams.GRANT_TYPE.value] = "secret"
            generateToken = true
        }
        // Reaching here with the flag unset means a token was present, so this return is always
        // taken.
        if (!generateToken) {
            val cachedToken = accessToken
            if (cachedToken != null) {
                return cachedToken
            }
        }
        val headers = HashMap<String, String>()
        // The secret is sent with both the secret and the refresh grant. A missing key throws even
        // when refreshing.
        params[ApiParams.SECRET.value] = secretKey
            ?: throw UninitializedPropertyAccessException("lateinit property secretKey has not been initialized")
        val type = Types.newParameterizedType(ApiEnvelope::class.java, AccessToken::class.java)
        val envelope = callEnvelope(apiUrl, params, headers, ApiEnvelope<AccessToken>(), type)
        val header = envelope.header ?: throw AtomException(5081, "Header is null", null)
        if (header.code == successCode) {
            val resVendorAccessToken = envelope.body
            if (resVendorAccessToken != null) {
                // Stamps the local clock so the next expiry check measures from receipt.
                resVendorAccessToken.time = System.currentTimeMillis()
                return resVendorAccessToken
            }
        }
        // A non-success code, or a success with an empty body, surfaces the header's code and
        // message.
        throw AtomException(header.code, header.message, null)
    }

    override suspend fun getAccessToken(apiUrl: String?, secretKey: String?, accessToken: AccessToken?): AccessToken {
        // A null URL throws here, before any request is made.
        this.apiUrl = apiUrl!!
        this.secretKey = secretKey
        this.accessToken = accessToken
        return authenticate()
    }
}
