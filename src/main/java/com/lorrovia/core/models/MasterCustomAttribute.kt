package com.lorrovia.core.models

/**
 * Its id and attribute together form the CustomAttribute identifier.
 */
open class MasterCustomAttribute {
    /** Unique identifier for the master attribute. */
    var id: String? = null

    /** Name or key of the custom attribute. */
    var attribute: String? = null

    /** Data type of the attribute. */
    var type: String? = null

    /** Whether the attribute is active. */
    var active: Boolean = true
}
