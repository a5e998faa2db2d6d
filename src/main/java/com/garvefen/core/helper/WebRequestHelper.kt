/*
 * Issues GET and POST calls through an INetworkApi that Koin injects lazily, suspending on each
 * call's await and handing back the Retrofit response untouched; both methods wrap failures
 * identically.
 */
package com.garvefen.core.helper

import com.garvefen.core.errors.Errors
import com.garvefen.core.exceptions.NetworkException
import com.garvefen.core.iNetwork.INetworkApi
import okhttp3.ResponseBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Response

class WebRequestHelper : KoinComponent {
    /**
     * by inject() resolves on first use, so Koin must have INetworkApi registered before get or
     * post runs.
     */
    private val networkApi: INetworkApi by inject()



    /**
     * Get request
     */
    @Throws(NetworkException::class)
    suspend fun get(
        url: String,
        params: HashMap<String, String>,
        header: HashMap<String, String>
    ): Response<ResponseBody?> {

        // Any exception from the call or its await becomes NetworkException with code 1003,
        // keeping the original, so that BaseNetworkImpl retries on the other base URL.
        try {
            val response = networkApi.callGetRequest(url, params, header)
            return response.await();
        } catch (exception: Exception) {
            // Cancellation of the coroutine also lands here and is rethrown as NetworkException.
            throw NetworkException(Errors.NetworkErrorCodes.Web_Client_Exception_1003, exception)
        }
    }



    /**
     * Post request
     */
    @Throws(NetworkException::class)
    suspend fun post(
        url: String,
        params: HashMap<String, String>,
        header: HashMap<String, String>
    ): Response<ResponseBody?> {
        // Same wrapping as get: every failure becomes a NetworkException with code
        // Web_Client_Exception_1003 and the original kept as exception.
        try {
            val response = networkApi.callPostRequest(url, params, header)
            return response.await()

        } catch (exception: Exception) {
            throw NetworkException(Errors.NetworkErrorCodes.Web_Client_Exception_1003, exception)
        }
    }


}
