package com.lorrovia.core.models

/**
 * Represents a filter location selection, holding country, city and protocol.
 *
 * @property country The selected country, or null if none is selected.
 * @property city The selected city, or null if none is selected.
 * @property protocol The selected VPN protocol, or null for any protocol.
 */
data class FilterLocation(val country: Country? = null, val city: City? = null, val protocol: String? = null) {
    /**
     * Whether to check just the country and not the cities inside it.
     */
    var checkForCountryOnly: Boolean = false
}
