/*
 * Declares a generic HTTP client. Its requestFromServer takes a URL, insertion-ordered params and
 * headers, and returns a result typed as T. Alongside it sit read-write properties holding one
 * request's method, URL, params, headers, response code, body and error. ILocalDataNetwork builds
 * on it.
 */
package com.garvefen.core.iNetwork

import com.lorrovia.core.exceptions.AtomAPIException
import com.garvefen.core.exceptions.NetworkException
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.util.HashMap
import java.util.LinkedHashMap

interface IBaseNetwork {
    /**
     * The ParameterizedType carries the full generic type, such as a list of models, which T alone
     * cannot give at runtime because of erasure. Params are a LinkedHashMap, so iteration keeps
     * insertion order; generateUrlFromParams takes a plain HashMap, whose order is unspecified.
     */
    @Throws(AtomAPIException::class, NetworkException::class, IOException::class)
    suspend fun <T> requestFromServer(url: String, params: LinkedHashMap<String, String>, headers: HashMap<String, String>, type: T, parameterizedType: ParameterizedType): T?
    fun generateUrlFromParams(map: HashMap<String, String>): String


    /**
     * These are var properties on the instance, not call parameters, so callers sharing one
     * instance see and overwrite the same values.
     */
    var apiMethod: String
    var apiHttpResponseCode: Int
    var apiHttpResponse: String
    var apiErrorMessage: String
    var apiHttpHeaders: HashMap<String, String>
    var apiParams: LinkedHashMap<String, String>
    var apiUrl: String
    var apiRequestType: RequestType
    var apiRetry: Boolean
    var isAmazonS3call: Boolean
    /**
     * apiBaseUrl and apiSuccessCode are val, so callers can read them but not assign them.
     */
    val apiBaseUrl: String
    val apiSuccessCode: Int

    /**
     * The two verbs apiRequestType can hold, matching the GET and POST calls in INetworkApi.
     */
    enum class RequestType {
        GET, POST
    }
}
