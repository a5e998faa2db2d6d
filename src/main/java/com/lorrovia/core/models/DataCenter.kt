package com.lorrovia.core.models

/**
 * A data center starts unreachable with responseTime 0. Its id and customAttributes stay null
 * until set.
 */
open class DataCenter {
    /** Unique identifier of the data center. */
    var id: Int? = null

    /** Hostname associated with the data center. */
    var hostName: String? = null

    /** Human-readable name of the data center. */
    var name: String? = null

    /** List of custom attributes for extended metadata or customization. */
    var customAttributes: MutableList<CustomAttribute>? = null

    /** IP address used to ping the data center for latency/availability checks. */
    var pingIpAddress: String? = null

    /** Flag indicating whether the data center is currently reachable. */
    var reachable: Boolean = false

    /** Response time  of the data center. */
    var responseTime: Int = 0

    /** Indicates whether this data center is active. */
    var active: Boolean = true
}
