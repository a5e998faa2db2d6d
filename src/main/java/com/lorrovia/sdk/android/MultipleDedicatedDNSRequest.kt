/*
 * Request payload carrying a list of hosts plus username and device type, under the same keys as
 * MultipleDedicatedDNSBody.
 */
package com.lorrovia.sdk.android

import app.json.JsonName
import com.google.gson.annotations.SerializedName

class MultipleDedicatedDNSRequest {

    @SerializedName("hosts")
    @JsonName(name = "hosts")
    var hosts: List<DedicatedDNSRequest>? = null

    @SerializedName("username")
    @JsonName(name = "username")
    var username: String? = null

    @SerializedName("device_type")
    @JsonName(name = "device_type")
    var deviceType: String? = ""

    /**
     * Has no annotations, so Gson uses the property names host and protocol as keys.
     */
    class DedicatedDNSRequest {
        var host: String = ""
        var protocol: String? = null
    }
}
