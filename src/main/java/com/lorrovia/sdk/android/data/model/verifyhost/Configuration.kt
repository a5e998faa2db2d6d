/*
 * One entry of VerifyHost's configurations list: a configuration string and its version string,
 * read from JSON and null when a key is absent.
 */
package com.lorrovia.sdk.android.data.model.verifyhost

import androidx.annotation.Keep
import app.json.JsonName
import com.google.gson.annotations.SerializedName

@Keep
class Configuration {
    @SerializedName("configuration")
    @JsonName(name = "configuration")
    var configuration: String? = null

    @SerializedName("configuration_version")
    @JsonName(name = "configuration_version")
    var configurationVersion: String? = null
}
