package com.lorrovia.core.models

/**
 * Links a city, a protocol and a DNS with port settings, in the same shape as the channel form.
 */
open class CityProtocolDns {

    var dns: Dns? = null
    var city: City? = null
    var protocol: Protocol? = null
    var portNumber: Int? = null
    var multiportEnabled: Boolean? = null
    var configurationVersion: String? = null
    var active = true

    /**
     * City 3 with no protocol yields 3_null.
     */
    fun getId(): String {
        return "${city?.id}_${protocol?.protocol}"
    }

}
