/*
 * Gson-mapped filter entry with an identifier and location name, both defaulting to empty, and an
 * optional inclusion flag.
 */
package com.gartedex.core.atom.bpc

import com.google.gson.annotations.SerializedName

class LocationServerFilter(
    @SerializedName("nasIdentifier") var nasIdentifier : String = "",
    @SerializedName("isIncluded") var isIncluded: Boolean? = null,
    @SerializedName("locationName") var locationName : String = ""
)
