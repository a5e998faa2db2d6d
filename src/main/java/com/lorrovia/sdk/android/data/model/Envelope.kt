package com.lorrovia.sdk.android.data.model

import androidx.annotation.Keep
import app.json.JsonName
import com.google.gson.annotations.SerializedName

/**
 * An SDK API reply: its header and its body.
 */
@Keep
class Envelope<T> {
    @SerializedName("header")
    @JsonName(name = "header")
    var header: Header? = null

    @SerializedName("body")
    @JsonName(name = "body")
    var body: T? = null
}
