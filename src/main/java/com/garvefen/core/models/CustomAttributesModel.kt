package com.garvefen.core.models

/**
 * One custom attribute value of an inventory item; id is the id of its master attribute.
 */
class CustomAttributesModel : UpdateModel() {
    var id: String? = null
    var value: String? = null
}
