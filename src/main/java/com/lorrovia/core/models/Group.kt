package com.lorrovia.core.models

/**
 * Most lists start empty, but customAttributes and channels start null. Readers must handle both
 * null and empty lists. The Package list is named like its type.
 */
open class Group {
    /** Unique identifier for the group. */
    var id: String? = null

    /** Name of the group. */
    var name: String? = null

    /** Identifier of the parent group, if any. */
    var parentGroupId: String? = null

    /** List of customer-specific attributes for the group. */
    var customAttributes: MutableList<CustomAttribute>? = null

    /** List of country objects available for this group. */
    var countries: MutableList<Country>? = ArrayList()

    /** List of package (plans) options assigned to the group. */
    var Package: MutableList<Package>? = ArrayList()

    /** List of purpose descriptors associated with the group. */
    var purpose: MutableList<Purpose>? = ArrayList()

    /** List of channels for the group. */
    var channels: MutableList<Channel>? = null

    /** Supported protocols for the group. */
    var protocols: MutableList<Protocol>? = ArrayList()

    /** Cities configured for the group (optional). */
    var cities: MutableList<City>? = ArrayList()

    /** Whether the group is active. */
    var active: Boolean = true
}
