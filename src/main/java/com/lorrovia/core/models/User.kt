package com.lorrovia.core.models

/**
 * The user of the inventory; packageId is a String here and an Int in the repo model.
 */
open class User {
    var packageId: String? = null
}
