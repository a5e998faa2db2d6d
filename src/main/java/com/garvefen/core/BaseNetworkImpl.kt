/*
 * Sends GET or POST requests through WebRequestHelper and maps a 200 response body into the
 * caller's type with Utilities.mapModel. requestFromServer first stores the url, params and
 * headers in the class's properties, because proceedToHttpCall reads the params and headers from
 * those properties rather than from its arguments. On a NetworkException, requestFromServer
 * switches apiBaseUrl between the primary and secondary base urls of apiUrlsService and tries
 * again. Failures that are not rethrown as they are get wrapped as a general API error. The status
 * code and error body of the latest response are kept in the public properties.
 */
package com.garvefen.core

import android.content.Context
import com.lorrovia.core.exceptions.AtomAPIException
import com.garvefen.core.errors.Errors
import com.garvefen.core.exceptions.NetworkException
import com.garvefen.core.helper.ApiParams
import com.garvefen.core.helper.ApiUrls
import com.garvefen.core.helper.Utilities
import com.garvefen.core.helper.WebRequestHelper
import com.garvefen.core.iNetwork.IBaseNetwork
import com.garvefen.core.iService.IApiUrlService
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Response
import java.lang.reflect.ParameterizedType

open class BaseNetworkImpl : IBaseNetwork, KoinComponent {
    // Injected before the other properties, apiBaseUrl is read through apiUrlsService
    private val webRequestHelper: WebRequestHelper by inject()
    private val apiUrlsService: IApiUrlService by inject()
    private val context: Context by inject()

    override lateinit var apiHttpResponse: String
    override var apiHttpResponseCode: Int = 0
    override lateinit var apiErrorMessage: String
    override var apiHttpHeaders: HashMap<String, String> = LinkedHashMap()
    override lateinit var apiUrl: String
    /**
     * runBlocking blocks the constructing thread until getLastSuccessfulUrl returns, so building
     * an instance waits for that lookup.
     */
    override var apiBaseUrl: String = runBlocking { apiUrlsService.getLastSuccessfulUrl() }
    override val apiSuccessCode: Int = 1
    override var apiParams: LinkedHashMap<String, String> = LinkedHashMap()
    override lateinit var apiRequestType: IBaseNetwork.RequestType
    override lateinit var apiMethod: String
    /**
     * Cleared before the retry, and set true again by each non-S3 call that gets a response and by
     * updateUrl when the base url matches neither configured url.
     */
    override var apiRetry: Boolean = true
    override var isAmazonS3call: Boolean = false

    /**
     * A null response leaves the previous values in place; the error body is read as a string
     * here.
     */
    private fun setHttpApiProperties(httpResponse: Response<ResponseBody?>?) {
        if (httpResponse != null) {
            apiHttpResponse = httpResponse.body()?.toString() ?: ""
            apiHttpResponseCode = httpResponse.code()
            apiErrorMessage = httpResponse.errorBody()?.string() ?: ""
        }
    }

    /**
     * Keys are ignored and values are joined in map iteration order, so {a=x, b=y} gives "x/y" and
     * an empty map gives "".
     */
    override fun generateUrlFromParams(map: HashMap<String, String>): String {
        return map.values.joinToString("/")
    }

    private fun sendApiEvent(un_result: Response<ResponseBody?>) {
    }

    override suspend fun <T> requestFromServer(
        url: String,
        params: LinkedHashMap<String, String>,
        headers: HashMap<String, String>,
        type: T,
        parameterizedType: ParameterizedType
    ): T {
        setProperties(url, params, headers)
        return try {
            proceedToHttpCall(url, type, parameterizedType = parameterizedType)
        } catch (e: NetworkException) {
            // A NetworkException thrown from inside a catch clause is not caught by the sibling
            // catch below, so it reaches the caller without being wrapped.
            if (!apiRetry) throw e
            // Substitute BASE_URL and try again
            try {
                apiRetry = false
                // updateUrl is called while apiRetry is false, and may set it true again when the
                // current base url is neither configured url.
                apiBaseUrl = updateUrl()
                proceedToHttpCall(url, type, parameterizedType)
            } catch (e: NetworkException) {
                // Get error code from second NetworkException
                val errorCode = e.errorCode
                // A third attempt happens only for these two codes and only when apiRetry was
                // restored; any other code becomes the general error 1009.
                if (errorCode == Errors.NetworkErrorCodes.Response_Object_Is_Null_1005
                    || errorCode == Errors.NetworkErrorCodes.Web_Client_Exception_1003)
                    if (apiRetry){
                        apiBaseUrl = updateUrl()
                        proceedToHttpCall(url, type, parameterizedType = parameterizedType)
                    }else throw e
                else throw NetworkException(Errors.NetworkErrorCodes.Api_General_Error_1009, e)
            } catch (e: Exception) {
                // Any non-network failure during the retry is wrapped the same way as in the outer
                // handler.
                throw NetworkException(Errors.NetworkErrorCodes.Api_General_Error_1009, e)
            }
        } catch (e: Exception) {
            // Any other failure is wrapped as a general API error
            throw NetworkException(Errors.NetworkErrorCodes.Api_General_Error_1009, e)
        }
    }

    @Throws(AtomAPIException::class)
    suspend fun <T> proceedToHttpCall(url: String, type: T, parameterizedType: ParameterizedType): T {
        // S3 calls use url as given, while others prefix apiBaseUrl, so base "B/" with url "items"
        // requests "B/items".
        val httpResponse: Response<ResponseBody?> =
            if (apiRequestType == IBaseNetwork.RequestType.GET) {
                if (isAmazonS3call) {
                    webRequestHelper.get(url, apiParams, apiHttpHeaders)
                } else {
                    webRequestHelper.get(
                        apiBaseUrl + url, apiParams, apiHttpHeaders
                    )
                }
            } else {
                if (isAmazonS3call) {
                    webRequestHelper.post(url, apiParams, apiHttpHeaders)
                } else {
                    webRequestHelper.post(
                        apiBaseUrl + url, apiParams, apiHttpHeaders
                    )
                }
            }
        // Reaching this line means the helper returned a response, so retrying is allowed again
        // for the next request.
        if (!isAmazonS3call) {
            apiRetry = true
        }

        setHttpApiProperties(httpResponse)
        // Only code 200 is mapped; any other code, 201 included, throws AtomAPIException with the
        // code and message.
        return when (httpResponse.code()) {
            200 -> {
                // The body is read here as a string, and that string is what mapModel receives.
                val str: String? = httpResponse.body()?.string()

                if (apiUrl.contains(ApiUrls.URL_INVENTORY)) {
                    if (apiParams.containsKey(ApiParams.TIMESTAMP.value)) {

                    }
                }
                Utilities.mapModel(type, str, parameterizedType)
            }

            else -> {
                throw AtomAPIException(httpResponse.code(), httpResponse.message(), null)
            }
        }
    }

    // Stores the url, params and headers of the current request
    private fun setProperties(
        url: String,
        params: LinkedHashMap<String, String>,
        headers: HashMap<String, String>
    ) {
        apiUrl = url
        apiParams = params
        apiHttpHeaders = headers
    }

    private fun updateUrl(): String {
        // If the current url is primary, this returns the secondary; if it is secondary, it
        // returns the primary; if it is neither, it sets apiRetry and returns the secondary; if
        // both configured urls equal the current one, it returns the current url unchanged.
        if (apiBaseUrl != apiUrlsService.apiUrls.baseUrl && apiBaseUrl != apiUrlsService.apiUrls.secondaryBaseUrl) {
            apiRetry = true
        }
        return if (apiBaseUrl != apiUrlsService.apiUrls.secondaryBaseUrl) {
            apiUrlsService.apiUrls.secondaryBaseUrl
        } else if (apiBaseUrl != apiUrlsService.apiUrls.baseUrl) {
            apiUrlsService.apiUrls.baseUrl
        } else {
            apiBaseUrl
        }
    }
}
