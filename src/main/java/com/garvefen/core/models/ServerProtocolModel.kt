/*
 * Pairs a protocol name with its DNS entries, a list that starts empty rather than null.
 */
package com.garvefen.core.models

import app.json.JsonName
import java.util.ArrayList

class ServerProtocolModel : UpdateModel() {
    @field:JsonName(name = "protocol")
    var protocol: String? = null


    @field:JsonName(name = "dns")
    var protocolDns: List<ProtocolDnsModel>? = ArrayList()
}
