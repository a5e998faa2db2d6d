package com.lorrovia.core.models

/**
 * A VPN protocol of the inventory (e.g. "UDP", "TCP", "IKEV"), with its ports, DNS entries and the
 * protocols it may switch to.
 */
open class Protocol {
    var protocol: String? = null
    var name: String? = null
    var protocolSwitches: MutableList<Protocol>? = null
    var defaultPortNumber: Int? = null
    var multiportRange: String? = null
    var isMultiport: Boolean = false
    var customAttributes: MutableList<CustomAttribute>? = null
    var dns: MutableList<Dns> = ArrayList()
    var active: Boolean = true

    /**
     * Protocols are the same when their slugs are, so a built Protocol matches the inventory's.
     */
    override fun equals(other: Any?): Boolean = other is Protocol && protocol == other.protocol

    override fun hashCode(): Int = protocol?.hashCode() ?: 0
}
