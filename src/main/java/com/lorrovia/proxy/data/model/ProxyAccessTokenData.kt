/*
 * Holds access and refresh token data read from JSON, along with the client's identity fields.
 */
package com.lorrovia.proxy.data.model

import com.google.gson.annotations.SerializedName

/**
 * time has no SerializedName and defaults to the construction moment in epoch milliseconds; the
 * JSON key clientEmail fills email.
 */
data class ProxyAccessTokenData(
    @SerializedName("accessToken")
    val accessToken: String? = null,
    @SerializedName("refreshToken")
    val refreshToken: String? = null,
    @SerializedName("expiry")
    val expiry: String? = null,
    @SerializedName("clientId")
    val clientId: String? = null,
    @SerializedName("clientType")
    val clientType: String? = null,
    @SerializedName("clientEmail")
    val email: String? = null,
    @SerializedName("clientUuid")
    val clientUUID: String? = null,
    var time : Long = System.currentTimeMillis(),
)
