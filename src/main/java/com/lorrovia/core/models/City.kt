package com.lorrovia.core.models

/**
 * Mutable city model with location, latency, data centers, protocols and features; equality and
 * hash use id alone.
 */
open class City() {

    var id = 0
    var name: String? = null
    var country: String? = null
    var latitude = 0.0
    var longitude = 0.0
    var latency = 0
    var dataCenters: MutableList<DataCenter>? = ArrayList()
    var protocols : MutableList<Protocol>? = ArrayList()
    var recommendedProtocol: Protocol? = null
    var customAttributes : MutableList<CustomAttribute>? = ArrayList()
    var cityProtocolDns :MutableList<CityProtocolDns?>  = ArrayList()
    var active = true
    var supportedFeatures : MutableList<String> = ArrayList()
    var features : MutableList<Feature> = ArrayList()

    /**
     * Equality ignores every field but id, so cities deduplicate by id, and changing the id of a
     * hashed instance loses it.
     */
    override fun equals(other: Any?): Boolean {
        return other is City && id == other.id
    }
    override fun hashCode(): Int {
        return this.id
    }
}
