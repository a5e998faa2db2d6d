package com.lorrovia.core.models

/**
 * A purpose (e.g. streaming) that countries and protocols are tagged with.
 */
open class Purpose {
    var id: Int? = null
    var name: String? = null
    var countries: MutableList<Country>? = ArrayList()
    var protocols: MutableList<Protocol>? = ArrayList()
    var customAttributes: MutableList<CustomAttribute>? = null
    var purposeProtocolDns: MutableList<PurposeProtocolDns>? = ArrayList()
    var active: Boolean = true
}
