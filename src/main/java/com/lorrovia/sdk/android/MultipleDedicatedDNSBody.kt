/*
 * Holds the hosts, username and device type read from a multiple dedicated DNS response body;
 * deviceType starts as an empty string, not null.
 */
package com.lorrovia.sdk.android

import app.json.JsonName
import com.lorrovia.sdk.android.data.model.multiplededicateddns.MultipleDedicatedDNS
import com.google.gson.annotations.SerializedName

class MultipleDedicatedDNSBody {
    @SerializedName("hosts")
    @JsonName(name = "hosts")
    var hosts: List<MultipleDedicatedDNS>? = null

    @SerializedName("username")
    @JsonName(name = "username")
    var username: String? = null

    @SerializedName("device_type")
    @JsonName(name = "device_type")
    var deviceType: String? = ""

}
