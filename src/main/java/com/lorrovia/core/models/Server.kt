package com.lorrovia.core.models

import app.json.JsonName
import com.google.gson.annotations.SerializedName

/**
 * The VPN server a connection goes through, by its NAS identifier.
 */
open class Server {
    @field:JsonName(name = "nas_identifier")
    @SerializedName("nas_identifier")
    var nasIdentifier: String? = null
}
