/*
 * Implements IProxyRepository over the network by passing each call to the shared RemoteClient
 * connection and unwrapping the reply with parseNetworkResponse, which throws AtomProxyException
 * on failure. Token calls live in the extra getAccessToken(params) and getRefreshToken methods;
 * the interface's getAccessToken, setCredentials and logout do no network work.
 */
package com.lorrovia.proxy.data.repository.remote

import com.lorrovia.proxy.data.model.ProxyCredentials
import com.lorrovia.proxy.data.model.response.AccessTokenResponse
import com.lorrovia.proxy.data.model.response.GetServerDetailsResponse
import com.lorrovia.proxy.data.model.response.ProxyCountryResponse
import com.lorrovia.proxy.data.repository.IProxyRepository

internal class ProxyRemoteDataSource : IProxyRepository {
    override var credentials: ProxyCredentials? = null
    private val remoteClient: RemoteClient = RemoteClient.connection


    override suspend fun getAccessToken(): String = ""

    override suspend fun setCredentials(credentials: ProxyCredentials?) {}

    override suspend fun getCountries(
        accessToken: String,
        params: Map<String, String>?
    ): ProxyCountryResponse = parseNetworkResponse(remoteClient.getCountries(accessToken, params!!))

    override suspend fun getServerToConnect(
        accessToken: String,
        params: Map<String, String>
    ): GetServerDetailsResponse = parseNetworkResponse(remoteClient.getServerToConnect(accessToken, params))

    override fun logout(): Boolean = true

    /** REST Services */
    suspend fun getAccessToken(params: Map<String, String>): AccessTokenResponse =
        parseNetworkResponse(remoteClient.getAccessToken(params))


    /**
     * Both tokens go out as headers and params as the JSON body of the refresh request.
     */
    suspend fun getRefreshToken(
        authToken: String,
        refreshToken: String,
        params: Map<String, String>
    ): AccessTokenResponse = parseNetworkResponse(
        remoteClient.getRefreshAccessToken(
            authToken,
            refreshToken, params
        )
    )




}
