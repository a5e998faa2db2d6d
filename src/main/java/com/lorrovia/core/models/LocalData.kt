package com.lorrovia.core.models

/**
 * The whole inventory as stored: every list of the inventory, its reseller and time stamp.
 */
open class LocalData {
    var inventoryPackages: MutableList<Package>? = ArrayList()
    var countries: MutableList<Country>? = ArrayList()
    var cities: MutableList<City>? = ArrayList()
    var channels: MutableList<Channel>? = ArrayList()
    var groups: MutableList<Group>? = ArrayList()
    var purposes: MutableList<Purpose>? = ArrayList()
    var protocols: MutableList<Protocol>? = ArrayList()
    var dns: MutableList<Dns>? = ArrayList()
    var dataCenters: MutableList<DataCenter>? = ArrayList()
    var features: MutableList<Feature>? = ArrayList()
    var customAttributes: MutableList<MasterCustomAttribute>? = ArrayList()
    var defaultAccount: MutableList<DefaultAccount>? = ArrayList()
    var ovpnConfiguration: MutableList<OvpnConfiguration?>? = ArrayList()
    var reseller: Reseller? = null
    var timestamp: Timestamp? = null
    var code: Int = 0
    var active: Boolean = true
}
