/*
 * Wraps the list of Error entries read from the JSON field atom.
 */
package com.gartedex.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Errors(
    @SerializedName("atom") val atom: ArrayList<Error> = ArrayList(),
)
