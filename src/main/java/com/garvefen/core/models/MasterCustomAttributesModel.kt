/*
 * Attribute definition with a String id, attribute and type, all nullable, extending UpdateModel.
 */
package com.garvefen.core.models

class MasterCustomAttributesModel : UpdateModel() {
    var id: String? = null
    var attribute: String? = null
    var type: String? = null
}
