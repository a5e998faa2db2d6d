/*
 * Packs details of a Retrofit call and its response into a JSONObject, and forwards success, error
 * and failure events to MPAnalyticsManager. The three publish methods differ only in which tracker
 * method they call. A JSONException from the tracker is printed and dropped, while any other
 * exception reaches the caller. Both buildHttpParams overloads add the request header, URL, method
 * and body, then the response body and code. Each field is added in its own try, so one bad field
 * does not stop the rest.
 */
package com.lorrovia.sdk.android

import android.text.TextUtils
import com.lorrovia.sdk.android.common.Common
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call

object MPEventHelper {
  /**
   * Thin wrapper, so the caller never sees a JSONException raised during tracking.
   */
  fun publishApiSuccessEvent(
    connectionDetails: ConnectionDetails?,
    jsonObject: JSONObject?
  ) {
    try {
      MPAnalyticsManager.trackApiSuccessEvent(connectionDetails, jsonObject)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  fun publishApiErrorEvent(
    connectionDetails: ConnectionDetails?,
    jsonObject: JSONObject?,
    errorCode: Int,
    errorMessage: String?
  ) {
    try {
      MPAnalyticsManager.trackApiErrorEvent(connectionDetails, jsonObject, errorCode, errorMessage)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  fun publishApiFailureEvent(
    connectionDetails: ConnectionDetails?,
    jsonObject: JSONObject?,
    errorCode: Int,
    errorMessage: String?
  ) {
    try {
      MPAnalyticsManager.trackApiFailureEvent(connectionDetails, jsonObject, errorCode, errorMessage)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * The request body is read from the OkHttp request only for non-GET methods and is converted
   * with Common.objectToString. If call.request() itself throws, the object is returned at once
   * with no response fields. Example: a responseBody of "" with a responseCode of 0 adds only
   * Sdk_APIHttpResponseCode, since only null skips the code.
   */
  fun buildHttpParams(call: Call<*>?, responseCode: Int?, responseBody: String?): JSONObject {
    val json = JSONObject()
    if (call != null) {
      try {
        val httpRequest: Request = call.request()

        try {
          json.put("Sdk_APIHttpRequestHeader", httpRequest.headers.toString())
        } catch (ignored: Exception) {
        }
        try {
          json.put("Sdk_APIUrl", httpRequest.url.toString())
        } catch (ignored: Exception) {
        }
        try {
          json.put("Sdk_APIHttpRequestMethod", httpRequest.method)
          if (httpRequest.method != "GET") {
            httpRequest.body?.let { httpRequestBody ->
              json.put(
                "Sdk_APIHttpRequestBody",
                Common.objectToString(httpRequestBody)
              )
            }
          }
        } catch (ignored: Exception) {
        }
      } catch (e: JSONException) {
        e.printStackTrace()
        return json
      } catch (e: Exception) {
        e.printStackTrace()
        return json
      }
    }
    try {
      // TextUtils.isEmpty treats null and "" alike, so empty bodies are left out.
      if (responseBody != null && !TextUtils.isEmpty(responseBody)) {
        json.put("Sdk_APIHttpResponse", responseBody)
      }
      if (responseCode != null) {
        json.put("Sdk_APIHttpResponseCode", responseCode)
      }
    } catch (e: JSONException) {
      e.printStackTrace()
      return json
    } catch (e: Exception) {
      e.printStackTrace()
      return json
    }
    return json
  }

  /**
   * Works like the overload above, except that a non-empty requestBody argument takes priority
   * over the OkHttp request body. Only when requestBody is null or empty is a non-GET request's
   * own body used.
   */
  fun buildHttpParams(
    call: Call<*>?,
    responseCode: Int?,
    requestBody: String?,
    responseBody: String?
  ): JSONObject {
    val json = JSONObject()
    if (call != null) {
      try {
        val httpRequest: Request = call.request()
        try {
          json.put("Sdk_APIHttpRequestHeader", httpRequest.headers.toString())
        } catch (ignored: Exception) {
        }
        try {
          json.put("Sdk_APIUrl", httpRequest.url.toString())
        } catch (ignored: Exception) {
        }
        try {
          json.put("Sdk_APIHttpRequestMethod", httpRequest.method)
        } catch (ignored: Exception) {
        }
        try {
          if (!TextUtils.isEmpty(requestBody)) {
            json.put("Sdk_APIHttpRequestBody", requestBody)
          } else if (httpRequest.method != "GET") {
            httpRequest.body?.let { httpRequestBody ->
              json.put(
                "Sdk_APIHttpRequestBody",
                Common.objectToString(httpRequestBody)
              )
            }
          }
        } catch (ignored: Exception) {
        }
      } catch (e: JSONException) {
        e.printStackTrace()
        return json
      } catch (e: Exception) {
        e.printStackTrace()
        return json
      }
    }
    try {
      if (responseBody != null && !TextUtils.isEmpty(responseBody)) {
        json.put("Sdk_APIHttpResponse", responseBody)
      }
      if (responseCode != null) {
        json.put("Sdk_APIHttpResponseCode", responseCode)
      }
    } catch (e: JSONException) {
      e.printStackTrace()
      return json
    } catch (e: Exception) {
      e.printStackTrace()
      return json
    }
    return json
  }
}
