/*
 * Pairs a nasIdentifier with an include or exclude mode, serialized as nasidentifier and type. The
 * init block replaces both field defaults with the constructor arguments.
 */
package com.lorrovia.sdk.android

import app.json.JsonName
import com.google.gson.annotations.SerializedName

class ServerFilter(
    nasIdentifier: String,
    filterType: ServerFilterType
) {
    @SerializedName("nasidentifier")
    @JsonName(name = "nasidentifier")
    var nasIdentifier: String = ""

    @SerializedName("type")
    @JsonName(name = "type")
    var filterType = ServerFilterType.INCLUDE

    init {
        this.nasIdentifier = nasIdentifier
        this.filterType = filterType
    }
}
