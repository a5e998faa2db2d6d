package com.lorrovia.core.models

/**
 * One version of the OpenVPN configuration, with a configuration per protocol.
 */
open class OvpnConfiguration {
    var configurationVersion: String? = null
    var protocols: List<OvpnConfigurationProtocol?>? = null
    var active: Boolean = true
}
