package com.lorrovia.core.models

/**
 * A purpose (e.g. streaming) that countries and protocols are tagged with.
 */
open class Purpose {
    var id: Int? = null
    var name: String? = null
    var countries: List<Country>? = ArrayList()
    var protocols: List<Protocol>? = ArrayList()
    var customAttributes: List<CustomAttribute>? = null
    var purposeProtocolDns: List<PurposeProtocolDns>? = ArrayList()
    var active: Boolean = true
}
