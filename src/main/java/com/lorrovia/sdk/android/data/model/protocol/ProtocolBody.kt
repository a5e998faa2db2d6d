/*
 * Wraps the "protocols" JSON list of InventoryProtocol items; only code in the same module can
 * replace it.
 */
package com.lorrovia.sdk.android.data.model.protocol

import androidx.annotation.Keep
import app.json.JsonName
import com.lorrovia.sdk.android.InventoryProtocol
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class ProtocolBody {
    @SerializedName("protocols")
    @JsonName(name = "protocols")
    @Expose
    var protocols: List<InventoryProtocol>? = null
        internal set
}
