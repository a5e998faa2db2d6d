/*
 * Realm entity for a package: its name, string-valued limits, and lists of linked channels,
 * cities, countries, protocols and purposes.
 */
package com.lorrovia.bpc.repository.repoModels

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Packages : RealmObject() {

    var accounts: String? = null

    var channels: RealmList<Channels>? = RealmList()
    var cities: RealmList<City>? = RealmList()
    var concurrentUsers: String? = null
    var countries: RealmList<Country>? = RealmList()
    var customAttributes: RealmList<CustomAttributes>? = null
    /**
     * Realm enforces uniqueness on this key, so a second Packages with the same id cannot be added
     * as a separate object.
     */
    @PrimaryKey
    var id: String? = null
    var multiLogin: String? = null
    var name: String? = null
    var protocols: RealmList<Protocol>? = RealmList()
    var purpose: RealmList<Purpose>? = null
    var sessionLimit: String? = null

    var active: Boolean = true

}
