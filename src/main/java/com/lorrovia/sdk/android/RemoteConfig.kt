/*
 * Remote settings with built-in defaults, each serialized under a key equal to its property name.
 * Fields missing from the payload keep their initializer.
 */
package com.lorrovia.sdk.android

import app.json.JsonName
import com.google.gson.annotations.SerializedName

class RemoteConfig {
    /**
     * An Int flag that is 0 by default; its setter is private, so only the parser changes it.
     */
    @SerializedName("isOptimizationOnNetworkChangeEnable")
    @JsonName(name = "isOptimizationOnNetworkChangeEnable")
    var isOptimizationOnNetworkChangeEnable = 0
        private set

    /**
     * 15 * 60 gives 900 seconds, which is fifteen minutes.
     */
    @SerializedName("optimizationTimeIntervalInSeconds")
    @JsonName(name = "optimizationTimeIntervalInSeconds")
    val optimizationTimeIntervalInSeconds = 15 * 60

    @SerializedName("timeOutIntervalForUTB")
    @JsonName(name = "timeOutIntervalForUTB")
    val timeOutIntervalForUTB = 20

    @SerializedName("timeOutIntervalForAPI")
    @JsonName(name = "timeOutIntervalForAPI")
    val timeOutIntervalForAPI = 10

    @SerializedName("timeoutForOpenVPNInSeconds")
    @JsonName(name = "timeoutForOpenVPNInSeconds")
    val timeoutForOpenVPNInSeconds = 15

    @SerializedName("timeoutForWireGuardInSeconds")
    @JsonName(name = "timeoutForWireGuardInSeconds")
    val timeoutForWireGuardInSeconds = 30

    @SerializedName("defaultPortForObfuscatedTCP")
    @JsonName(name = "defaultPortForObfuscatedTCP")
    val defaultPortForObfuscatedTCP = 1200

    @SerializedName("defaultPortForObfuscatedUDP")
    @JsonName(name = "defaultPortForObfuscatedUDP")
    val defaultPortForObfuscatedUDP = 1210

}
