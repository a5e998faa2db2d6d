package com.lorrovia.proxy.data.model

import com.google.gson.annotations.SerializedName

/**
 * The header of a proxy API reply: its code and message.
 */
data class ProxyResponseHeader(
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("message")
    val message: String? = null
)
