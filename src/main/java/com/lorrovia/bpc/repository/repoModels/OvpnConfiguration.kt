/*
 * Realm-stored OVPN configuration: a version string plus a list of per-protocol configuration
 * entries.
 */
package com.lorrovia.bpc.repository.repoModels

import io.realm.RealmList
import io.realm.RealmObject

open class OvpnConfiguration : RealmObject() {
    var configurationVersion: String? = null
    var protocols: RealmList<OvpnConfigurationProtocol>? = null
    var active: Boolean = true
}
