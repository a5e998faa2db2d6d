package com.gartedex.core.api

import com.google.gson.annotations.SerializedName

/**
 * Both header and body stay null when the JSON omits them.
 */
class Envelope<T> {
    @SerializedName("header")
    var header : Header? = null

    @SerializedName("body")
    var body : T? = null

}
