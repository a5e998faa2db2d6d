package com.garvefen.core.models

import app.json.JsonName
import java.util.ArrayList

class ServerProtocolModel : UpdateModel() {
    @JsonName(name = "protocol")
    var protocol: String? = null


    /**
     * Defaults to an empty list, so a missing "dns" key gives no entries.
     */
    @JsonName(name = "dns")
    var protocolDns: List<ProtocolDnsModel>? = ArrayList()
}
