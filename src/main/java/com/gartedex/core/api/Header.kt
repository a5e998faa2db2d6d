package com.gartedex.core.api

import com.google.gson.annotations.SerializedName

class Header  {
    @SerializedName("message")
    var message: String? = null

    /**
     * Stays 0 when the JSON lacks "response_code", so 0 also means absent.
     */
    @SerializedName("response_code")
    var responseCode: Int = 0

}
