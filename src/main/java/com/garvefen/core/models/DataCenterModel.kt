/*
 * Data center record with id, name, host name, ping address and custom attributes, extending
 * UpdateModel.
 */
package com.garvefen.core.models

import app.json.JsonName

class DataCenterModel : UpdateModel() {
    var id: Int? = null
    var name: String? = null

    @field:JsonName(name = "hostname")
    var hostName: String? = null

    /**
     * Filled from the JSON key ip, under a different property name.
     */
    @field:JsonName(name = "ip")
    var pingIpAddress: String? = null

    @field:JsonName(name = "custom_attributes")
    var customAttributes: List<CustomAttributesModel>? = null
}
