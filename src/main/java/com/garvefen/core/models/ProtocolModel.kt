/*
 * Describes a protocol with its multiport support, range and default port; it nests further
 * ProtocolModel entries as switches, so the structure can recurse.
 */
package com.garvefen.core.models

import app.json.JsonName
import java.util.ArrayList

class ProtocolModel : UpdateModel() {

    @field:JsonName(name = "protocol")
    var protocol: String? = null
    @field:JsonName(name = "multiport_supported")
    var isMultiport: Boolean? = null
    @field:JsonName(name = "multiport_range")
    var multiportRange: String? = null
    @field:JsonName(name = "port_number")
    var defaultPortNumber: Int? = null
    @field:JsonName(name = "protocol_switch")
    var protocolSwitches: List<ProtocolModel>? = null
    /**
     * Starts as an empty list rather than null, unlike the other properties.
     */
    @field:JsonName(name = "custom_attributes")
    var customAttributes: List<CustomAttributesModel>? = ArrayList();
}
