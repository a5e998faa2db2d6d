/*
 * City record with id, name, country code, features, custom attributes, protocols and data
 * centers, extending UpdateModel.
 */
package com.garvefen.core.models

import app.json.JsonName

class CitiesModel : UpdateModel() {
    var id: Int? = null
    var name: String? = null
    var country: String? = null

    /**
     * Read from the JSON key features; starts as an empty non-null list.
     */
    @field:JsonName(name = "features")
    var supportedFeatures: List<String> = ArrayList()

    @field:JsonName(name = "custom_attributes")
    var customAttributes: List<CustomAttributesModel>? = null
    /**
     * Starts as an empty list but is nullable, so it can still be set to null, as can dataCenters
     * below.
     */
    var protocols: List<ServerProtocolModel>? = ArrayList()

    @field:JsonName(name = "data_centers")
    var dataCenters: List<DataCenterModel>? = ArrayList()
}
