/*
 * Mutable holder for one package, with plain values and nested lists of cities, channels,
 * countries, protocols and purposes; every property starts null, and it inherits the deleted,
 * added and updated flags.
 */
package com.garvefen.core.models

import app.json.JsonName

class PackagesModel : UpdateModel(){
    var name: String? = null
    var id: String? = null
    @field:JsonName(name = "accounts")
    var accounts: String? = null
    var bandwidth: Int? = null
    var cities: List<CitiesModel>? = null
    var channels: List<ChannelsModel>? = null
    @field:JsonName(name = "concurrent_users")
    var concurrentUsers: String? = null
    var countries: List<CountryModel>? = null
    @field:JsonName(name = "custom_attributes")
    var customAttributes: List<CustomAttributesModel>? = null
    @field:JsonName(name = "multi_login")
    var multiLogin: String? = null
    var protocols: List<ProtocolModel>? = null
    /**
     * The property name is singular, while the annotation carries the plural key purposes.
     */
    @field:JsonName(name = "purposes")
    var purpose: List<PurposeModel>? = null
    @field:JsonName(name = "session_limit")
    var sessionLimit: String? = null

}
