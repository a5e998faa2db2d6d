/*
 * Country record; Gson maps the JSON key iso_code to isoCode, and the lists default to empty.
 */
package com.lorrovia.sdk.android

import com.google.gson.annotations.SerializedName

data class Country(
    @SerializedName("iso_code") val isoCode: String,
    val name: String,
    val protocol: List<String> = arrayListOf(),
    val tag: List<String> = arrayListOf(),
    val baseSpeed: Double = 0.0
)
