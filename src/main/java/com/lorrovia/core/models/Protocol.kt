package com.lorrovia.core.models

/**
 * A VPN protocol of the inventory (e.g. "UDP", "TCP", "IKEV"), with its ports, DNS entries and the
 * protocols it may switch to.
 */
open class Protocol {
    var protocol: String? = null
    var protocolSwitches: List<Protocol>? = null
    var defaultPortNumber: Int? = null
    var multiportRange: String? = null
    var isMultiport: Boolean = false
    var customAttributes: List<CustomAttribute>? = null
    var dns: List<Dns>? = null
    var active: Boolean = true
}
