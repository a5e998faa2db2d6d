/*
 * Caches the country list on the device as JSON in countries.json, using Gson for conversion and
 * OfflineDataProvider for file access. saveCountriesToFile writes the file, getCountries reads it
 * back and logout deletes it, all three using that same file name. The token, server and
 * credential members return fixed values or do nothing, and getCountries ignores its token and
 * params.
 */
package com.lorrovia.proxy.data.repository.local

import com.lorrovia.proxy.data.model.ProxyCredentials
import com.lorrovia.proxy.data.model.response.GetServerDetailsResponse
import com.lorrovia.proxy.data.model.response.ProxyCountryResponse
import com.lorrovia.proxy.data.repository.IProxyRepository
import com.lorrovia.proxy.utils.OfflineDataProvider
import com.google.gson.Gson

internal class ProxyLocalDataSource : IProxyRepository {
    override var credentials: ProxyCredentials? = null
    private val offlineDataProvider: OfflineDataProvider = OfflineDataProvider()


    override suspend fun getAccessToken(): String = ""

    override suspend fun getCountries(
        accessToken: String,
        params: Map<String, String>?
    ): ProxyCountryResponse? {
        // When the provider returns null for the file, the safe call skips Gson and the method
        // returns null.
        val saveFile = offlineDataProvider.read("countries.json")
        return saveFile?.let { Gson().fromJson(it, ProxyCountryResponse::class.java) }
    }

    override suspend fun getServerToConnect(
        accessToken: String,
        params: Map<String, String>
    ): GetServerDetailsResponse {
        return GetServerDetailsResponse()
    }

    override suspend fun setCredentials(credentials: ProxyCredentials?) {

    }


    override fun logout(): Boolean = offlineDataProvider.deleteFile("countries.json")


    fun saveCountriesToFile(proxyCountryResponse: ProxyCountryResponse) {
        val json = Gson().toJson(
            proxyCountryResponse,
            ProxyCountryResponse::class.java
        )
        // Whether the file already exists decides between updating it and creating it with the new
        // JSON.
        if (offlineDataProvider.isFilePresent("countries.json"))
            offlineDataProvider.updateFile(
                "countries.json",
                json
            )
        else
            offlineDataProvider.create(
                "countries.json",
                json
            )
    }
}
