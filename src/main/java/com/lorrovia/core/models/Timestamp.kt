package com.lorrovia.core.models

/**
 * The inventory's time stamp of the last stored update; null until one is saved.
 */
open class Timestamp {
    var localDataTimestamp: Int? = null
}
