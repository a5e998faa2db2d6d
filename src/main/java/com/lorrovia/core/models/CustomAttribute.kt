package com.lorrovia.core.models

/**
 * Pairs a master attribute definition with one value.
 */
open class CustomAttribute {
    /** Reference to the master definition of the custom attribute. */
    var masterCustomAttribute: MasterCustomAttribute? = null

    /** The actual value of the custom attribute for a given entity. */
    var value: String? = null

    /** Flag indicating whether this attribute is currently active. */
    var active: Boolean = true

    /**
     * Generates an identifier combining the master attribute's ID and attribute name.
     *
     * Format: `"<masterId>_<attributeName>"`; null values appear as "null".
     */
    fun getCustomAttributeId(): String {
        // For master id "7" and attribute "color" this gives "7_color". Without a master it gives
        // "null_null".
        return "${masterCustomAttribute?.id}_${masterCustomAttribute?.attribute}"
    }
}
