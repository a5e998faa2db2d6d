/*
 * Holds a feature's id, type, name and active flag, active by default.
 */
package com.lorrovia.core.models

open class Feature {
    var id: Int? = null
    var type: String = ""
    var name: String = ""
    var active: Boolean = true
}
