/*
 * Groups countries and server protocols under a named purpose; protocols start as an empty list,
 * while countries and attributes start null.
 */
package com.garvefen.core.models

import app.json.JsonName
import java.util.ArrayList

class PurposeModel : UpdateModel() {
    var name: String? = null
    var id: Int? = null
    var countries: List<CountryModel>? = null
    @field:JsonName(name = "custom_attributes")
    var customAttributes: List<CustomAttributesModel>? = null
    var protocols: List<ServerProtocolModel>? = ArrayList()


}
