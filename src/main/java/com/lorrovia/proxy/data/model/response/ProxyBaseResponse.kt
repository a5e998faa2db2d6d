package com.lorrovia.proxy.data.model.response

import com.lorrovia.proxy.data.model.ProxyResponseHeader
import com.google.gson.annotations.SerializedName

/**
 * Every proxy API reply carries a header; error replies carry only that.
 */
open class ProxyBaseResponse {
    @SerializedName("header")
    var header: ProxyResponseHeader? = null
}
