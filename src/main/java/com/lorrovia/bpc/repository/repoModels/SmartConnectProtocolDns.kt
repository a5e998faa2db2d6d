/*
 * Realm model tying a smart connect to a DNS and protocol, with port and configuration version.
 */
package com.lorrovia.bpc.repository.repoModels

import io.realm.RealmObject

open class SmartConnectProtocolDns : RealmObject() {

    var active: Boolean = false
    var smartConnect: SmartConnect? = null
    var dns: Dns? = null
    var multiportEnabled: Boolean? = null
    var protocol: Protocol? = null
    var portNumber: Int? = null
    var configurationVersion: String? = null

    /**
     * Overrides the false initializer.
     */
    init {
        active = true
    }
}
