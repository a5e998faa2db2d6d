/*
 * Realm-stored snapshot that bundles a timestamp, a reseller and lists of channels,
 * configurations, packages, groups, protocols, locations, DNS entries, accounts, data centers,
 * features and smart-connect entries.
 */
package com.lorrovia.bpc.repository.repoModels

import io.realm.RealmList
import io.realm.RealmObject

open class LocalData : RealmObject() {
    var timestamp: Timestamp? = null
    /**
     * Each list here is nullable and starts null, so readers must handle a missing list as well as
     * an empty one.
     */
    var channels: RealmList<Channels>? = null
    var ovpnConfiguration: RealmList<OvpnConfiguration>? = null
    var packages: RealmList<Packages>? = null
    var groups: RealmList<Group>? = null
    var customAttributes: RealmList<MasterCustomAttribute>? = null
    var reseller: Reseller? = null
    var active: Boolean = true
    var protocols: RealmList<Protocol>? = null
    var purposes: RealmList<Purpose>? = null
    var countries: RealmList<Country>? = null
    var cities:RealmList<City>? = null
    var dns: RealmList<Dns>? = null
    var defaultAccount: RealmList<DefaultAccount>? =
        null
    var code: Int = 0
    var dataCenters: RealmList<DataCenter>? =
        null
    var features: RealmList<Feature>? = null
    var smartConnect: RealmList<SmartConnect>? =
        null
}
