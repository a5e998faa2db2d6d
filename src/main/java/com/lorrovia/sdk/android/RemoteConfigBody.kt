/*
 * Wraps the remote_config object from a RemoteConfigResponse body; it stays null when that object
 * is absent.
 */
package com.lorrovia.sdk.android

import app.json.JsonName
import com.google.gson.annotations.SerializedName

class RemoteConfigBody {

    @SerializedName("remote_config")
    @JsonName(name = "remote_config")
    var remoteConfig: RemoteConfig? = null
}
