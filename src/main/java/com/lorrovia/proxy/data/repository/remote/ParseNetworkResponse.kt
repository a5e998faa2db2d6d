/*
 * Turns a Retrofit Response into its body or an AtomProxyException. A successful response returns
 * the body; otherwise the error body is parsed as ProxyBaseResponse and its header code picks the
 * exception.
 */
package com.lorrovia.proxy.data.repository.remote

import com.lorrovia.proxy.data.model.ProxyResponseHeader
import com.lorrovia.proxy.data.model.response.ProxyBaseResponse
import com.lorrovia.proxy.utils.error.AtomProxyException
import com.lorrovia.proxy.utils.error.ErrorCodes
import com.google.gson.Gson
import com.google.gson.JsonParseException
import retrofit2.Response

/**
 * Generic parsing of the network containers
 */
@Throws(AtomProxyException::class)
internal fun <T : ProxyBaseResponse> parseNetworkResponse(response: Response<T>): T {
    if (response.isSuccessful) {
        // A successful response with no body throws NullPointerException here rather than
        // AtomProxyException.
        return response.body()!!
    } else {
        if (response.errorBody() == null)
            throw AtomProxyException(response.raw().code)
        // Malformed JSON becomes null, which the next step turns into ErrorCodes._6002 just like a
        // missing header.
        val errorResponse = try {
            Gson().fromJson(
                response.errorBody()?.string(),
                ProxyBaseResponse::class.java
            )
        } catch (e: JsonParseException) {
            null
        }

        val header: ProxyResponseHeader =
            errorResponse?.header ?: throw AtomProxyException(ErrorCodes._6002)

        // Codes 401 and 403 both map to ErrorCodes._6001; any other code is thrown with the server
        // message or a fallback text.
        if (header.code == 401 || header.code == 403) {
            throw AtomProxyException(ErrorCodes._6001)
        } else {
            throw AtomProxyException(
                header.code,
                if (header.message.isNullOrEmpty()) "Unknown error" else header.message
            )
        }
    }
}
