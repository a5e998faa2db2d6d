package com.lorrovia.core.models

/**
 * Links a protocol to the user's hostname, which starts empty.
 */
open class DedicatedDNS {
    /**
    Protocol this DNS is linked to.
     */
    var protocol: Protocol? = null

    /**
    Hostname of the DNS provided to user.
     */
    var dedicatedHostName: String = ""
}
