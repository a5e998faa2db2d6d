package com.lorrovia.core.models

/**
 * Entries compare and hash by the country identifier only, so two entries with the same identifier
 * count as equal even if other fields differ.
 */
open class Country {
    /** Country identifier; falls back to the ISO code while empty. */
    var country: String = ""
        get() {
            // The first read with an empty value copies isoCode into the field, so later isoCode
            // changes no longer show. While both are empty, every read checks again.
            if (field == "") {
                field = isoCode
            }
            return field
        }

    /** ISO country code. */
    var isoCode: String = ""

    /** Country name or descriptive title. */
    var name: String? = null

    /** A list of network protocols supported in this country. */
    var protocols: MutableList<Protocol>? = ArrayList()

    /** A list of cities or regions in this country. */
    var cities: MutableList<City>? = ArrayList()

    /** Smart dialing flag, indicating whether smart dialing is supported. */
    var isSmartDialingSupported: Boolean = false

    /** List of custom attributes or metadata for the country. */
    var customAttributes: MutableList<CustomAttribute>? = ArrayList()

    /** Rank of the country. */
    var rank: Int = 0

    /** Flag indicating if the country is virtual. */
    var isVirtual: Boolean = false

    /** Protocol-DNS pairs configured for this country. */
    var countryProtocolDns: MutableList<CountryProtocolDns> = ArrayList()

    /** Latency value of the country. */
    var latency: Int = 0

    /** List of data centers associated with this country. */
    var dataCenters: MutableList<DataCenter>? = null

    /** The preferred protocol for connecting in this country. */
    var recommendedProtocol: Protocol? = null

    /** General active status of the country. */
    var active: Boolean = true

    /** Supported features or services in this country. */
    var supportedFeatures: MutableList<String> = ArrayList()

    /** Acknowledgement server. */

    var acknowledgementServer: String? = null

    /** Feature of the country. */
    var features: MutableList<Feature> = ArrayList()

    /** Provides the latitude of the Country */
    var latitude: Double = 0.0

    /** Provides the longitude of the Country */
    var longitude: Double = 0.0


    /**
     * The fallback getter runs on both sides, so a blank country with isoCode "US" equals one
     * whose country is "US".
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Country) return false
        return country == other.country
    }

    /**
     * The hash follows the same fallback, so setting isoCode or country later changes it.
     */
    override fun hashCode(): Int {
        return country.hashCode()
    }
}
