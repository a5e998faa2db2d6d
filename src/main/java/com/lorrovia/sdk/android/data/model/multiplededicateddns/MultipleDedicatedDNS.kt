/*
 * Describes one dedicated DNS entry read from JSON: host, protocol, a validated flag and its list
 * of Configuration objects.
 */
package com.lorrovia.sdk.android.data.model.multiplededicateddns

import androidx.annotation.Keep
import app.json.JsonName
import com.lorrovia.sdk.android.data.model.verifyhost.Configuration
import com.google.gson.annotations.SerializedName

@Keep
class MultipleDedicatedDNS {

    @SerializedName("host")
    @JsonName(name = "host")
    var host :String? = null

    @SerializedName("protocol")
    @JsonName(name = "protocol")
    var protocol: String? = ""

    @SerializedName("validated")
    @JsonName(name = "validated")
    var isValidated = false

    @SerializedName("configurations")
    @JsonName(name = "configurations")
    var configurations : List<Configuration>? = null

}
