/*
 * Realm-stored VPN username and password pair; active defaults to true.
 */
package com.lorrovia.bpc.repository.repoModels

import io.realm.RealmObject

open class DefaultAccount : RealmObject() {
    var vpnUsername: String? = null
    var vpnPassword: String? = null
    var active: Boolean = true
}
