/*
 * Country record combining display name, code, rank, coordinates, flags, an acknowledgement
 * server, features, custom attributes, protocols and data centers, extending UpdateModel.
 */
package com.garvefen.core.models

import app.json.JsonName

class CountryModel : UpdateModel() {
    var name: String? = null
    var country: String? = null
    var rank: Int? = null
    var latitude: Double? = null
    var longitude: Double? = null

    /**
     * Integer flag read from is_virtual, unlike isSmartDialingSupported below, which is a Boolean.
     */
    @field:JsonName(name = "is_virtual")
    var isVirtual: Int? = null

    @field:JsonName(name = "smart_dialing_enabled")
    var isSmartDialingSupported: Boolean? = null

    @field:JsonName(name = "acknowledgement_server")
    var acknowledgementServer: String? = null

    /**
     * Defaults to an empty non-null list, so callers can iterate it without a null check.
     */
    @field:JsonName(name = "features")
    var supportedFeatures: List<String> = ArrayList()

    @field:JsonName(name = "custom_attributes")
    var customAttributes: List<CustomAttributesModel>? = null
    var protocols: List<ServerProtocolModel>? = ArrayList()

    /**
     * Defaults to null here, while CitiesModel starts its data centers as an empty list.
     */
    @field:JsonName(name = "data_centers")
    var dataCenters: List<DataCenterModel>? = null

}
