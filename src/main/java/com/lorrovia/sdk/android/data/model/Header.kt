package com.lorrovia.sdk.android.data.model

import androidx.annotation.Keep
import app.json.JsonName
import com.google.gson.annotations.SerializedName

/**
 * The header of every SDK API reply: code 1 is success, any other code comes with a message.
 */
@Keep
class Header {
    @SerializedName("code")
    @JsonName(name = "code")
    var code: Int = 0

    @SerializedName("message")
    @JsonName(name = "message")
    var message: String? = null
}
