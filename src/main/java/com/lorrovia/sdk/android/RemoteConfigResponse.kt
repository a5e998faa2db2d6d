/*
 * Top-level remote config reply made of a private header and a body with a private setter, so both
 * are filled only by deserialization.
 */
package com.lorrovia.sdk.android

import app.json.JsonName
import com.lorrovia.sdk.android.data.model.Header
import com.google.gson.annotations.SerializedName

class RemoteConfigResponse {

    @SerializedName("header")
    @JsonName(name = "header")
    private var header: Header? = null

    @SerializedName("body")
    @JsonName(name = "body")
    var body: RemoteConfigBody? = null
        private set

}
