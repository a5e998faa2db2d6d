package com.lorrovia.core.models

/**
 * Usage limits and accounts are nullable strings, not numbers. Bandwidth, purpose and
 * customAttributes start null, while channels, protocols, countries and cities start as empty
 * lists.
 */
open class Package {
    /** Unique identifier for the package. */
    var id: String? = null

    /** Display name of the package plan. */
    var name: String? = null

    /** Bandwidth allocated to the package. */
    var bandwidth: Int? = null

    /** List of channels or service streams included in the package. */
    var channels: MutableList<Channel>? = ArrayList()

    /** Purpose categories this package supports. */
    var purpose: MutableList<Purpose>? = null

    /** List of customer-specific metadata and configuration values. */
    var customAttributes: MutableList<CustomAttribute>? = null

    /** Concurrent users limit. */
    var concurrentUsers: String? = null

    /** Multi-login limit. */
    var multiLogin: String? = null

    /** Session limit. */
    var sessionLimit: String? = null

    /** Accounts value of the package. */
    var accounts: String? = null

    /** List of protocols allowed in package. */
    var protocols: MutableList<Protocol>? = ArrayList()

    /** List of Countries allowed in package. */
    var countries: MutableList<Country>? = ArrayList()

    /** List of Cities allowed in package. */
    var cities: MutableList<City>? = ArrayList()

    /** Visibility flag; determines whether the package is enabled for use. */
    var active: Boolean = true
}
