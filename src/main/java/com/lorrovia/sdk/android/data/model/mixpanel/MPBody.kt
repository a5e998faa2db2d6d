/*
 * Holds the list of strings read from the "mixpanel_event" JSON key; only this class can replace
 * it.
 */
package com.lorrovia.sdk.android.data.model.mixpanel

import androidx.annotation.Keep
import app.json.JsonName
import com.google.gson.annotations.SerializedName

@Keep
class MPBody {

    @SerializedName("mixpanel_event")
    @JsonName(name = "mixpanel_event")
    var mpEvent: List<String>? = null
        private set
}
