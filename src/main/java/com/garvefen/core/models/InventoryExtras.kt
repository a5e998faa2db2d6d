/*
 * Inventory extras: an override flag that defaults to false, and a nullable Int timestamp.
 */
package com.garvefen.core.models

import app.json.JsonName

class InventoryExtras {
    @field:JsonName(name = "override")
    var override = false

    @field:JsonName(name = "time_stamp")
    var timestamp: Int? = null
}
