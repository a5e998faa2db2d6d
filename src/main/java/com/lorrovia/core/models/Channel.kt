package com.lorrovia.core.models

/**
 * Mutable channel model with protocol, DNS and platform-package data, identified by id alone.
 */
open class Channel {

    var id = 0
    var name: String? = null
    var url: String? = null
    var order: Int? = 0
    var iconUrl: String? = null
    var packageNameAndroidTv: String? = null
    var packageNameAndroid: String? = null
    var packageNameAmazonFireStick: String? = null
    var protocols : MutableList<Protocol>? = ArrayList<Protocol>()
    var customAttributes: MutableList<CustomAttribute>? = null
    var channelProtocolDns :MutableList<ChannelProtocolDns?>  = ArrayList()
    var recommendedProtocol: Protocol? = null
    var active = true

    /**
     * Equality uses only the mutable id, so changing id while the object sits in a HashSet or
     * HashMap leaves it under the wrong hash.
     */
    override fun equals(other: Any?): Boolean {
        return other is Channel && id == other.id
    }

    /**
     * The hash follows equals, so it is the id alone.
     */
    override fun hashCode(): Int {
        return id
    }
}
