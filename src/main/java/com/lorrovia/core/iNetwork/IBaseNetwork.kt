/*
 * Contract for a generic HTTP client that keeps mutable request state (URL, GET or POST, params,
 * headers) and response state (body, code, error message). The two suspending request methods take
 * a ParameterizedType that describes the result type T.
 */
package com.lorrovia.core.iNetwork

import java.lang.reflect.ParameterizedType
import java.net.URISyntaxException

interface IBaseNetwork {

    enum class RequestType {
        GET,
        POST
    }

    var apiUrl: String?

    var apiRequestType: RequestType

    var apiMethod: String?

    var apiHttpResponse: String?

    var apiHttpResponseCode: Int

    var apiErrorMessage: String?

    var apiHttpHeaders: HashMap<String, String>

    var apiParams: LinkedHashMap<String, String>

    /**
     * The getter may throw URISyntaxException, and Kotlin does not force callers to catch it.
     */
    @get:Throws(URISyntaxException::class)
    val apiEndPoint: String

    val apiSuccessCode: Int

    suspend fun <T> request(url: String?, params: LinkedHashMap<String, String>?, headers: HashMap<String, String>?, type: T, parameterizedType: ParameterizedType): T

    suspend fun <T> requestFromServer(url: String?, params: LinkedHashMap<String, String>?, headers: HashMap<String, String>?, type: T, parameterizedType: ParameterizedType): T

    fun generateUrlFromParams(map: HashMap<String, String>?): String
}
