/*
 * Wraps a header and a MultipleDedicatedDNSBody. Neither can be set from outside the class, so
 * their values arrive only through deserialization.
 */
package com.lorrovia.sdk.android

import app.json.JsonName
import com.lorrovia.sdk.android.data.model.Header
import com.google.gson.annotations.SerializedName

class MultipleDedicatedDNSResponse {

    @SerializedName("header")
    @JsonName(name = "header")
    private var header: Header? = null

    @SerializedName("body")
    @JsonName(name = "body")
    var body: MultipleDedicatedDNSBody? = null
        private set

}
