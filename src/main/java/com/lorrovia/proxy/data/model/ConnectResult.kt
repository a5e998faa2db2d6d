/*
 * Holds a connect response as Gson maps it; the JSON key connectedProtocol fills the protocol
 * property.
 */
package com.lorrovia.proxy.data.model

import com.google.gson.annotations.SerializedName

data class ConnectResult(
    @SerializedName("serverDetails")
    var serverDetails: GetServerDetails?,
    @SerializedName("userName")
    var userName: String?,
    @SerializedName("connectedProtocol")
    var protocol: String?,
)
