package com.lorrovia.core.models

/**
 * Joins one country, protocol and DNS entry. Port and multiport stay null until set.
 */
open class CountryProtocolDns {
    /** Protocol object representing the communication protocol (e.g., OpenVPN, WireGuard). */
    var protocol: Protocol? = null

    /** Country object associated with this entry. */
    var country: Country? = null

    /** Dns object representing the DNS configuration. */
    var dns: Dns? = null

    /** Configuration version of the protocol. */
    var configurationVersion: String? = null

    /** Indicates whether multiport support is enabled for the protocol. */
    var multiportEnabled: Boolean? = null

    /** Specific port used (if applicable) for the protocol. */
    var portNumber: Int? = null

    /** Whether this CountryProtocolDns configuration is active . */
    var active: Boolean = true

    /**
     * Generates an identifier for this configuration.
     *
     * Format: `"<country>_<protocol>"`
     *
     * Null values appear as "null".
     */
    fun getId(): String {
        // For country "US" and protocol "TCP" this gives "US_TCP". A missing part gives "null".
        return "${country?.country}_${protocol?.protocol}"
    }
}
