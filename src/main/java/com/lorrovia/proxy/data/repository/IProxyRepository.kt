package com.lorrovia.proxy.data.repository

import com.lorrovia.proxy.data.model.ProxyCredentials
import com.lorrovia.proxy.data.model.response.GetServerDetailsResponse
import com.lorrovia.proxy.data.model.response.ProxyCountryResponse

/**
 * The proxy SDK's data: the stored credentials, an access token for them, the countries, the
 * server to connect to, and logout.
 */
internal interface IProxyRepository {
    var credentials: ProxyCredentials?

    suspend fun getAccessToken(): String

    suspend fun setCredentials(credentials: ProxyCredentials?)

    suspend fun getCountries(authorization: String, params: Map<String, String>?): ProxyCountryResponse?

    suspend fun getServerToConnect(authorization: String, params: Map<String, String>): GetServerDetailsResponse

    fun logout(): Boolean
}
