package com.lorrovia.core.models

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
     * Equality looks only at id.
     */
    override fun equals(other: Any?): Boolean {
        return other is Channel && id == other.id
    }

    /**
     * Each step multiplies by 31 and wraps on Int overflow. Null fields and a null order add 0, so
     * order null and order 0 hash alike. recommendedProtocol is left out.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (order ?: 0)
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        result = 31 * result + (packageNameAndroidTv?.hashCode() ?: 0)
        result = 31 * result + (packageNameAndroid?.hashCode() ?: 0)
        result = 31 * result + (packageNameAmazonFireStick?.hashCode() ?: 0)
        result = 31 * result + (protocols?.hashCode() ?: 0)
        result = 31 * result + (customAttributes?.hashCode() ?: 0)
        result = 31 * result + channelProtocolDns.hashCode()
        result = 31 * result + active.hashCode()
        return result
    }
}
