/*
 * Channel record with a nullable id and name, custom attributes and server protocols, extending
 * UpdateModel.
 */
package com.garvefen.core.models

import app.json.JsonName

class ChannelsModel : UpdateModel() {
    var id: Int? = null
    var name: String? = null

    @field:JsonName(name = "custom_attributes")
    var customAttributes: List<CustomAttributesModel>? = null
    var protocols: List<ServerProtocolModel>? = null
}
