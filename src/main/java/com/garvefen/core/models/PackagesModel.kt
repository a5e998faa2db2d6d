package com.garvefen.core.models

import app.json.JsonName

/**
 * Count-like fields such as accounts, concurrentUsers and sessionLimit are held as strings, not
 * numbers.
 */
class PackagesModel : UpdateModel(){
    var name: String? = null
    var id: String? = null
    @JsonName(name = "accounts")
    var accounts: String? = null
    var bandwidth: Int? = null
    var cities: List<CitiesModel>? = null
    var channels: List<ChannelsModel>? = null
    @JsonName(name = "concurrent_users")
    var concurrentUsers: String? = null
    var countries: List<CountryModel>? = null
    @JsonName(name = "custom_attributes")
    var customAttributes: List<CustomAttributesModel>? = null
    @JsonName(name = "multi_login")
    var multiLogin: String? = null
    var protocols: List<ProtocolModel>? = null
    /**
     * The JSON key is plural "purposes" but the property is singular.
     */
    @JsonName(name = "purposes")
    var purpose: List<PurposeModel>? = null
    @JsonName(name = "session_limit")
    var sessionLimit: String? = null

}
