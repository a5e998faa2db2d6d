/*
 * JSON model holding a list of Configuration entries plus a username and protocol; protocol starts
 * non-null, while the other two start null until parsed.
 */
package com.lorrovia.sdk.android.data.model.verifyhost

import androidx.annotation.Keep
import app.json.JsonName
import com.google.gson.annotations.SerializedName

@Keep
class VerifyHost {
    @SerializedName("configurations")
    @JsonName(name = "configurations")
    var configurations: List<Configuration>? = null

    @SerializedName("username")
    @JsonName(name = "username")
    var username: String? = null

    @SerializedName("protocol")
    @JsonName(name = "protocol")
    var protocol: String? = ""

}
