/*
 * Fetches an access token from the authentication service and, when a request fails with code
 * 5002, retries against other base URLs. atomConfig and apiUrlModel must be set before the first
 * call. activeUrl is then chosen once and kept, so a URL switched to after a failure stays in use
 * for later calls. Each success stores the token in accessToken, which is passed back on the next
 * request.
 */
package app.auth

import org.koin.core.component.KoinComponent
import authentication.AuthenticationServiceImpl
import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.iService.IAuthenticationService
import com.lorrovia.core.models.AccessToken
import com.lorrovia.core.models.AtomConfiguration
import com.lorrovia.core.models.IApiUrlModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal open class AccessTokenManager : KoinComponent {
    lateinit var atomConfig: AtomConfiguration
    lateinit var apiUrlModel: IApiUrlModel
    /**
     * Holds the base URL in use; it is left uninitialized until the first fetch picks one.
     */
    lateinit var activeUrl: String

    val authenticationService: IAuthenticationService =
        AuthenticationServiceImpl()
    /**
     * Holds the last token received, or null before the first success.
     */
    var accessToken: AccessToken? = null

    /**
     * Runs the fetch on the IO dispatcher and suspends until it finishes.
     */
    suspend fun getAccessToken() = CoroutineScope(Dispatchers.IO).async {
        return@async (proceedToGetAccessToken())
    }.await()

    suspend fun proceedToGetAccessToken(): AccessToken? {
        // The configured base URL wins; apiUrlModel.baseUrl is used only when the configuration
        // returns null.
        if (!this::activeUrl.isInitialized) {
            if (atomConfig.getBaseUrl() == null) {
                activeUrl = apiUrlModel.baseUrl
            } else {
                atomConfig.getBaseUrl()?.let {
                    activeUrl = it
                }
            }
        }
        try {
            // The request URL is the base URL followed by the authAccessToken path.
            val token = authenticationService.getAccessToken(
                "$activeUrl${apiUrlModel.authAccessToken}",
                atomConfig.secretKey,
                accessToken
            )
            accessToken = token
            return accessToken
        } catch (atomException: AtomException) {
            when (atomException.code) {
                // Network error: switch to the next base URL and retry
                5002 -> {
                    // Moves one step along the order configured base, then baseUrl, then
                    // secondaryBaseUrl; on secondaryBaseUrl or any other URL, the retry reuses the
                    // same URL.
                    if (activeUrl == atomConfig.getBaseUrl()) {
                        activeUrl = apiUrlModel.baseUrl
                    } else if (activeUrl == apiUrlModel.baseUrl) {
                        activeUrl = apiUrlModel.secondaryBaseUrl
                    }
                    try {
                        val token = authenticationService.getAccessToken(
                            "$activeUrl${apiUrlModel.authAccessToken}",
                            atomConfig.secretKey,
                            accessToken
                        )
                        accessToken = token
                        return accessToken
                    } catch (retryException: AtomException) {
                        when (retryException.code) {
                            // A second 5002 steps once more. For example, a configured base that
                            // fails moves to baseUrl, then to secondaryBaseUrl, giving three
                            // attempts in all.
                            5002 -> {
                                if (activeUrl == atomConfig.getBaseUrl()) {
                                    activeUrl = apiUrlModel.baseUrl
                                } else if (activeUrl == apiUrlModel.baseUrl) {
                                    activeUrl = apiUrlModel.secondaryBaseUrl
                                }
                                // Any exception from this third attempt propagates uncaught.
                                val token = authenticationService.getAccessToken(
                                    "$activeUrl${apiUrlModel.authAccessToken}",
                                    atomConfig.secretKey,
                                    accessToken
                                )
                                accessToken = token
                                return accessToken
                            }
                            else -> {
                                // the first failure is the one reported
                                throw atomException
                            }
                        }
                    }
                }
                else -> {
                    // Every code other than 5002 ends the attempt with no retry.
                    throw atomException
                }
            }
        }
    }
}
