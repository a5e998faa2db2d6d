/*
 * Reseller id plus a uid annotated with the capitalised key Uid.
 */
package com.garvefen.core.models

import app.json.JsonName

class ResellerModel : UpdateModel(){
    var id: Int? = null
    @field:JsonName(name = "Uid")
    var resellerUid: String? = null
}
