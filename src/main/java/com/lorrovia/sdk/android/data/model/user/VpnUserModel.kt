/*
 * Holds VPN credentials parsed from JSON under the keys vpnUsername and vpnPassword; the setters
 * are private, so outside code cannot change them.
 */
package com.lorrovia.sdk.android.data.model.user

import androidx.annotation.Keep
import app.json.JsonName
import com.google.gson.annotations.SerializedName

@Keep
class VpnUserModel {
    @SerializedName("vpnPassword")
    @JsonName(name = "vpnPassword")
    var vpnPassword: String? = null
        private set

    @SerializedName("vpnUsername")
    @JsonName(name = "vpnUsername")
    var vpnUsername: String? = null
        private set
}
