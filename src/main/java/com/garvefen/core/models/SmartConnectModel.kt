/*
 * Named, titled option listing the server protocols it offers; all fields start null.
 */
package com.garvefen.core.models

class SmartConnectModel : UpdateModel() {
    var id: Int? = null
    var name: String? = null
    var title: String? = null
    var protocols: List<ServerProtocolModel>? = null
}
