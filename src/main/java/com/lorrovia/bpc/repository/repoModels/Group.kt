/*
 * Realm-stored group that links channels, countries, cities, protocols, packages and purposes, and
 * records a parent group id string.
 */
package com.lorrovia.bpc.repository.repoModels

import io.realm.RealmList
import io.realm.RealmObject

open class Group : RealmObject() {
    /**
     * Channels and customAttributes may be null, while the other lists start empty, so check them
     * for null before iterating.
     */
    var channels: RealmList<Channels>? = null
    var countries: RealmList<Country> = RealmList()
    var protocols: RealmList<Protocol> = RealmList()
    var active: Boolean = true
    var id: String? = null
    var Package: RealmList<Packages> = RealmList()
    var parentGroupId: String? = null
    var customAttributes: RealmList<CustomAttributes>? = null
    var name: String? = null
    var purpose :RealmList<Purpose> = RealmList()
    var cities:RealmList<City> = RealmList()
}
