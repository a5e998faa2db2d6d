/*
 * Immutable value holding a checked item index and a ping flag.
 */
package com.gartedex.core.data.inventory

data class Sort(
    val checkedItem: Int,
    val ping: Boolean
)
