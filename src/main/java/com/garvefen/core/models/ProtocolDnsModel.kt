/*
 * Holds one DNS entry's id, port and configuration version for a protocol; unlike the nullable
 * fields, the multiport flag defaults to false.
 */
package com.garvefen.core.models

import app.json.JsonName

class ProtocolDnsModel : UpdateModel() {
    @field:JsonName(name = "dns_id")
    var dnsId: Int? = null
    @field:JsonName(name = "port_number")
    var portNumber: Int? = null
    @field:JsonName(name = "configuration_version")
    var configurationVersion: String? = null
    @field:JsonName(name = "multiport_enabled")
    var multiportEnabled: Boolean = false
}
