package com.lorrovia.proxy.data.model.response

import com.lorrovia.proxy.data.model.GetServerDetails
import com.google.gson.annotations.SerializedName

/**
 * The reply of /v1/proxy/server: the proxy server to connect to.
 */
class GetServerDetailsResponse : ProxyBaseResponse() {
    @SerializedName("body")
    var body: GetServerDetails? = null
}
