package com.lorrovia.proxy.data.model.response

import com.lorrovia.proxy.data.model.ProxyAccessTokenData
import com.google.gson.annotations.SerializedName

/**
 * The reply of /v1/auth/verify and /v1/auth/refresh: the tokens and the user they belong to.
 */
class AccessTokenResponse : ProxyBaseResponse() {
    @SerializedName("body")
    var body: ProxyAccessTokenData? = null
}
