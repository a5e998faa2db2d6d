/*
 * Pairs a label and an ItemType tag with a mutable item list; Gson serializes them under the
 * annotated names.
 */
package com.gartedex.core.data.inventory

import com.google.gson.annotations.SerializedName

class Section<T : Any>(
    @SerializedName("sectionLabel")
    private val label: String,
    @SerializedName("itemType")
    val itemType: ItemType,
    @SerializedName("items")
    val items: ArrayList<T>
)
