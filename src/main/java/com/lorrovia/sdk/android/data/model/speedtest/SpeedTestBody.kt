package com.lorrovia.sdk.android.data.model.speedtest

import androidx.annotation.Keep
import app.json.JsonName
import com.google.gson.annotations.SerializedName
import com.lorrovia.sdk.android.data.model.Header
import java.util.LinkedList
import java.util.Queue

/**
 * The speed test's reply: its header and the servers to dial, fastest first.
 */
@Keep
class SpeedTestBody {
    @SerializedName("header")
    @JsonName(name = "header")
    var header: Header? = null

    @SerializedName("servers")
    @JsonName(name = "servers")
    var servers: List<Server>? = null

    /** The servers in the order to dial them; a new queue on every call. */
    val serverQueue: Queue<Server>
        get() = LinkedList(servers ?: emptyList())
}
