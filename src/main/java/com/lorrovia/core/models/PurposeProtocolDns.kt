package com.lorrovia.core.models

/**
 * The DNS entry a purpose uses for one protocol.
 */
open class PurposeProtocolDns {
    var purpose: Purpose? = null
    var protocol: Protocol? = null
    var dns: Dns? = null
    var configurationVersion: String? = null
    var multiportEnabled: Boolean? = null
    var portNumber: Int? = null
    var active: Boolean = true
}
