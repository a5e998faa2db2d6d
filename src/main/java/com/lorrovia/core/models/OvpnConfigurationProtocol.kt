package com.lorrovia.core.models

/**
 * The OpenVPN configuration text of one protocol.
 */
open class OvpnConfigurationProtocol {
    var protocol: Protocol? = null
    var configuration: String? = null
    var active: Boolean = true
}
