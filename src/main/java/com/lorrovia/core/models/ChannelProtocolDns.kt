/*
 * Links a channel, a protocol and a DNS with port settings.
 */
package com.lorrovia.core.models

open class ChannelProtocolDns {

    var dns: Dns? = null
    var channel: Channel? = null
    var protocol: Protocol? = null
    var portNumber: Int? = null
    var multiportEnabled: Boolean? = null
    var configurationVersion: String? = null
    var active = true

    /**
     * A missing channel or protocol shows up as the text null, for example 5_null.
     */
    fun getId(): String {
        return "" + channel?.id + "_" + protocol?.protocol
    }

}
