/*
 * Group record that nests countries, cities, channels, packages, protocols and purposes under a
 * parent group id, extending UpdateModel.
 */
package com.garvefen.core.models

import app.json.JsonName

class GroupModel : UpdateModel() {
    /**
     * The id and parentGroupId are Strings here, unlike the Int ids in ChannelsModel and
     * CitiesModel.
     */
    var id: String? = null
    var name: String? = null

    @field:JsonName(name = "parent_group_id")
    var parentGroupId: String? = null

    @field:JsonName(name = "custom_attributes")
    var customAttributes: List<CustomAttributesModel>? = null
    var countries: List<CountryModel>? = null
    var cities: List<CitiesModel>? = null
    var channels: List<ChannelsModel>? = null
    var Package: List<PackagesModel>? = null
    /**
     * Uses ProtocolModel, not the ServerProtocolModel used by CountryModel and CitiesModel.
     */
    var protocols: List<ProtocolModel>? = null
    var purpose: List<PurposeModel>? = null
}
