/*
 * Realm entity describing a protocol with its default port, DNS list and multiport settings.
 */
package com.lorrovia.bpc.repository.repoModels

import io.realm.RealmList
import io.realm.RealmObject

open class Protocol : RealmObject() {

    var customAttributes: RealmList<CustomAttributes>? = null
    var defaultPortNumber: Int? = null
    var dns: RealmList<Dns> = RealmList()
    var isMultiport: Boolean? = null
    var multiportRange: String? = null
    var protocol: String? = null
    /**
     * Holds other objects of this same Protocol type, so protocols can link to each other.
     */
    var protocolSwitches: RealmList<Protocol>? = null

    var active: Boolean = true
}
