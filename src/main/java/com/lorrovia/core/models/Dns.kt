package com.lorrovia.core.models

/**
 * The id, hostname and type stay null until assigned. Active defaults true.
 */
open class Dns {
    /** Unique identifier for the DNS configuration. */
    var id: Int? = null

    /** Hostname of the DNS server (e.g., "dns.google.com"). */
    var hostname: String? = null

    /** Type of the DNS. */
    var type: String? = null

    /** Indicates whether this DNS configuration is currently active . */
    var active: Boolean = true
}
