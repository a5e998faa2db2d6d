/*
 * Declares the Retrofit service for auth, token refresh, server and country requests, and builds
 * its single shared instance. connection is created lazily on first use through the private invoke
 * operator, which combines the OkHttp client, the base URL and a Gson converter. Every method is
 * suspending and returns the raw Response, leaving status checks to parseNetworkResponse.
 */
package com.lorrovia.proxy.data.repository.remote

import com.lorrovia.proxy.data.model.response.AccessTokenResponse
import com.lorrovia.proxy.data.model.response.GetServerDetailsResponse
import com.lorrovia.proxy.data.model.response.ProxyCountryResponse
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.apache.commons.lang3.math.NumberUtils
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.QueryMap
import java.util.concurrent.TimeUnit

internal interface RemoteClient {

    @POST(API.AUTH)
    suspend fun getAccessToken(
        @Body params: Map<String, String>
    ): Response<AccessTokenResponse>

    @POST(API.REFRESH_TOKEN)
    suspend fun getRefreshAccessToken(
        @Header(API.Headers.AUTHENTICATION_TOKEN) authToken: String,
        @Header(
            API.Headers.REFRESH_AUTHENTICATION_TOKEN
        ) refreshToken: String, @Body params: Map<String, String>
    ): Response<AccessTokenResponse>

    @POST(API.SERVER_DETAIL)
    suspend fun getServerToConnect(
        @Header(API.Headers.AUTHENTICATION_TOKEN) authToken: String, @Body params: Map<String, String>
    ): Response<GetServerDetailsResponse>

    /**
     * QueryMap sends each map entry as a URL query parameter on this GET, while the POST methods
     * send their maps as a JSON body.
     */
    @GET(API.COUNTRIES)
    suspend fun getCountries(
        @Header(API.Headers.AUTHENTICATION_TOKEN) accessToken: String, @QueryMap params: Map<String, String>
    ): Response<ProxyCountryResponse>

    companion object {

        // The lazy delegate also defers invoke until client and loggingInterceptor, declared
        // below, have been initialized.
        val connection: RemoteClient by lazy {
            invoke("https://api.example")
        }

        private operator fun invoke(baseUrl: String): RemoteClient {
            return Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .build()
                .create(RemoteClient::class.java)
        }

        private val loggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }

        private val client = OkHttpClient.Builder().apply {
            retryOnConnectionFailure(true)
            followRedirects(true)
            followSslRedirects(true)
            // A null proxy leaves OkHttp's proxy selector to choose the route.
            proxy(null)
            // LONG_ONE is 1L, so connect, read and write each time out after one minute.
            connectTimeout(NumberUtils.LONG_ONE, TimeUnit.MINUTES)
            readTimeout(NumberUtils.LONG_ONE, TimeUnit.MINUTES)
            writeTimeout(NumberUtils.LONG_ONE, TimeUnit.MINUTES)
            addInterceptor(loggingInterceptor)
        }.build()
    }
}
