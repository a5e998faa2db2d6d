package com.lorrovia.core.models

/**
 * A tag of the smart connect servers; its name is matched against the tags of the inventory.
 */
enum class SmartConnectTag {
    AUTOMATIC
}
