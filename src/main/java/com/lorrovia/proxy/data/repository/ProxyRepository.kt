/*
 * Serves proxy access tokens, country lists and server details, keeping each in memory and falling
 * back to stored or remote copies. When no token is held in memory, getAccessToken reads a saved
 * token from per-user shared preferences. If that token is missing or expired, it requests a new
 * one remotely and saves it; a held token that has expired is replaced through the refresh call
 * instead. Credentials must be set first, because their user name selects the local store and
 * their user name and password go into token requests. Both setCredentials and logout drop the
 * in-memory token.
 */
package com.lorrovia.proxy.data.repository

import com.lorrovia.proxy.data.model.ProxyCredentials
import com.lorrovia.proxy.data.model.response.AccessTokenResponse
import com.lorrovia.proxy.data.model.response.GetServerDetailsResponse
import com.lorrovia.proxy.data.model.response.ProxyCountryResponse
import com.lorrovia.proxy.data.repository.local.ProxyLocalDataSource
import com.lorrovia.proxy.data.repository.remote.CommonParamsProvider
import com.lorrovia.proxy.data.repository.remote.ProxyRemoteDataSource
import com.lorrovia.proxy.utils.OfflineDataProvider
import com.lorrovia.proxy.utils.error.AtomProxyException
import com.lorrovia.proxy.utils.error.ErrorCodes
import com.google.gson.Gson

internal class ProxyRepository : IProxyRepository {

    /**
     * In-memory token; while null, the next getAccessToken call goes through local storage and
     * then the remote source.
     */
    private var mCachedAccessTokenResponse: AccessTokenResponse? = null
    private var proxyCountryResponse: ProxyCountryResponse? = null

    override var credentials: ProxyCredentials? = null

    private val localDataSource: ProxyLocalDataSource =
        ProxyLocalDataSource()
    private val remoteDataSource: ProxyRemoteDataSource =
        ProxyRemoteDataSource()

    private fun checkIfTokenIsExpired(
        accessTokenResponse: AccessTokenResponse?
    ): Boolean {
        // A missing response or body counts as expired, so callers move on to the next source.
        val body = accessTokenResponse?.body ?: return true
        val expiry = body.expiry
        // A token without an expiry value is treated as still valid
        if (expiry.isNullOrEmpty()) return false
        // Expiry is in seconds and is added to the millisecond body.time: with time 1,000,000 and
        // expiry "3600", the token expires once the clock passes 4,600,000.
        return System.currentTimeMillis() > ((body.time) + (expiry.toString().toLong() * 1000))
    }

    private fun fetchAccessTokenFromLocal(): AccessTokenResponse? {
        // Yields null when credentials or the user name are absent, or when the stored token is
        // missing or expired; an expired token stays in storage.
        return credentials?.userName?.let {
            val localStore = OfflineDataProvider.getSharedPreferences(it)
            val response = localStore.getString(
                "LOCAL_ACCESS_TOKEN_KEY", null
            )
            val accessTokenResponse =
                Gson().fromJson(response, AccessTokenResponse::class.java)
            if (!checkIfTokenIsExpired(accessTokenResponse)) {
                mCachedAccessTokenResponse = accessTokenResponse
                return mCachedAccessTokenResponse
            }
            null
        }
    }

    /**
     * Copies the server's client id, email and client type into credentials, which
     * getServerToConnect later sends; it throws error 6001 when the response or body is null, and
     * also when credentials are null, because the let block then yields null.
     */
    private fun updateCredential(response: AccessTokenResponse?) {
        response?.body?.let { body ->
            credentials?.apply {
                userId = body.clientId
                email = body.email
                clientType = body.clientType
            }
        } ?: throw AtomProxyException(ErrorCodes._6001)
    }

    suspend fun fetchAccessTokenFromRemote(): AccessTokenResponse? {
        val params = CommonParamsProvider.provideDefaultParams()
        credentials?.apply {
            params["user_name"] = userName.orEmpty()
            params["password"] = password.orEmpty()
        }
        mCachedAccessTokenResponse =
            remoteDataSource.getAccessToken(params)
        // Persists the new token under the user's own preferences so fetchAccessTokenFromLocal can
        // reuse it after the in-memory copy is cleared.
        credentials?.userName?.let { value ->
            val localStore = OfflineDataProvider.getSharedPreferences(value)
            val gsonString = Gson().toJson(mCachedAccessTokenResponse)
            localStore.edit()
                .putString("LOCAL_ACCESS_TOKEN_KEY", gsonString)
                .apply()
        }
        return mCachedAccessTokenResponse
    }

    suspend fun fetchCountriesFromRemote(
        accessToken: String
    ): ProxyCountryResponse? {
        val params = CommonParamsProvider.provideDefaultParams()
        val response = remoteDataSource.getCountries(
            accessToken, params
        )
        // A null remote result leaves the cached countries and the saved file untouched.
        if (response != null) {
            proxyCountryResponse = response
            localDataSource.saveCountriesToFile(
                response
            )
            return proxyCountryResponse
        }
        return null
    }

    /**
     * Needs a cached token whose body has both an access and a refresh token; otherwise the
     * non-null assertions throw. getAccessToken only calls it when the cache is set.
     */
    suspend fun fetchRefreshTokenFromRemote(): AccessTokenResponse? {
        val params = CommonParamsProvider.provideDefaultParams()
        credentials?.apply {
            params["user_name"] = userName.orEmpty()
            params["password"] = password.orEmpty()
        }

        mCachedAccessTokenResponse =
            remoteDataSource.getRefreshToken(
                mCachedAccessTokenResponse?.body?.accessToken!!,
                mCachedAccessTokenResponse?.body?.refreshToken!!,
                params
            )
        return mCachedAccessTokenResponse
    }

    /**
     * Get access token
     * Local -> Remote
     */
    override suspend fun getAccessToken(): String {
        // A null cache means a fresh session or new credentials, so the token is looked up in
        // storage rather than refreshed.
        return when (mCachedAccessTokenResponse) {
            null -> {
                var accessTokenResponse: AccessTokenResponse? = fetchAccessTokenFromLocal()
                if (accessTokenResponse == null) {
                    accessTokenResponse = fetchAccessTokenFromRemote()
                }
                updateCredential(accessTokenResponse)
                accessTokenResponse?.body?.accessToken!!
            }
            else -> {
                if (checkIfTokenIsExpired(mCachedAccessTokenResponse)) {
                    val response = fetchRefreshTokenFromRemote()
                    updateCredential(response)
                    return response?.body?.accessToken!!
                }
                mCachedAccessTokenResponse?.body?.accessToken!!
            }
        }
    }

    /**
     * Get countries
     * Local -> Remote
     */
    override suspend fun getCountries(
        accessToken: String,
        params: Map<String, String>?
    ): ProxyCountryResponse? {
        // Lookup order is memory, then local file, then remote; only the remote result is written
        // back to the file.
        proxyCountryResponse?.let {
            return it
        }
        val response = localDataSource.getCountries(accessToken, params)
        if (response != null) {
            proxyCountryResponse = response
            return proxyCountryResponse
        }
        return fetchCountriesFromRemote(accessToken)
    }

    /**
     * Get available server to connect
     * Remote only
     */
    override suspend fun getServerToConnect(
        accessToken: String,
        params: Map<String, String>
    ) : GetServerDetailsResponse {
        val defaultParams = CommonParamsProvider.provideDefaultParams()
        // user_id and id both carry userId; these fields are filled by updateCredential during
        // getAccessToken.
        credentials?.run {
            defaultParams["email"] = email.orEmpty()
            defaultParams["user_id"] = userId.orEmpty()
            defaultParams["id"] = userId.orEmpty()
            defaultParams["user_name"] = userName.orEmpty()
            defaultParams["client_type"] = clientType.orEmpty()
        }
        // Caller params are added last, so they override default or credential values under the
        // same key.
        defaultParams.putAll(params)
        return remoteDataSource.getServerToConnect(
            accessToken, defaultParams
        )
    }

    /**
     * Logout from the application
     */
    override fun logout(): Boolean {
        // Memory is cleared only when the local logout succeeds; cached countries are kept.
        if (localDataSource.logout()) {
            mCachedAccessTokenResponse = null
            credentials = null
            return true
        }
        return false
    }

    /**
     * Set user credentials
     * - Temporary store
     */
    override suspend fun setCredentials(credentials: ProxyCredentials?) {
        this.credentials = credentials
        // Dropping the token makes the next getAccessToken read the new user's storage instead of
        // reusing the previous user's token.
        mCachedAccessTokenResponse = null
    }

}
