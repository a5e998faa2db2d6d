/*
 * Realm entity pairing one Protocol with its configuration text, held in
 * OvpnConfiguration.protocols.
 */
package com.lorrovia.bpc.repository.repoModels

import io.realm.RealmObject

open class OvpnConfigurationProtocol : RealmObject() {
    var protocol: Protocol? = null
    var configuration: String? = null
    var active: Boolean = true
}
