/*
 * Realm entity for a purpose, linking countries, protocols and per-protocol DNS records held in
 * PurposeProtocolDns.
 */
package com.lorrovia.bpc.repository.repoModels

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Purpose : RealmObject() {
    var countries: RealmList<Country>? = RealmList()
    var customAttributes: RealmList<CustomAttributes>? = null
    /**
     * Integer primary key, unlike the String key on Packages.
     */
    @PrimaryKey
    var id: Int? = null
    var name: String? = null
    var protocols: RealmList<Protocol>? = RealmList()
    var purposeProtocolDns: RealmList<PurposeProtocolDns> = RealmList()

    var active: Boolean = true
}
