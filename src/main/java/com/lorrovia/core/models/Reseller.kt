package com.lorrovia.core.models

/**
 * The reseller that owns the inventory, known by its id and uid.
 */
open class Reseller {
    var id: Int? = null
    var resellerUid: String? = null
    var active: Boolean = true
}
