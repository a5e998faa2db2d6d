/*
 * Describes one proxy country as Gson reads it, including its failover endpoint.
 */
package com.lorrovia.proxy.data.model

import com.google.gson.annotations.SerializedName

/**
 * Flags and failover ports are strings, not booleans or numbers; the JSON key code fills isoCode.
 */
data class ProxyCountry(
    @SerializedName("allowed_to_free")
    val allowedToFree: String,
    @SerializedName("code")
    val isoCode: String,
    @SerializedName("defaultCountry")
    val defaultCountry: String,
    @SerializedName("failover_host")
    val failoverHost: String,
    @SerializedName("failover_port")
    val failoverPort: String,
    @SerializedName("failover_port_https")
    val failoverPortHttps: String,
    @SerializedName("name")
    val name: String
)
