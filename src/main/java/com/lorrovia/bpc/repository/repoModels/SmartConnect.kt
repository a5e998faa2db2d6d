/*
 * Realm model for a smart connect entry.
 */
package com.lorrovia.bpc.repository.repoModels

import io.realm.RealmList
import io.realm.RealmObject

open class SmartConnect : RealmObject() {
    var title: String? = null
    var name: String? = null
    var id: Int? = null
    var active: Boolean = false
    var protocols: RealmList<Protocol>? = null
    var smartConnectProtocolDns: RealmList<SmartConnectProtocolDns>

    /**
     * Runs after the field initializers, so new records start active with an empty DNS list.
     */
    init {
        smartConnectProtocolDns = RealmList()
        active = true
    }
}
