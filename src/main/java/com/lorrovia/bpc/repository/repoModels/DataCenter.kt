/*
 * Realm-stored data center record with ping address, host name, nullable numeric id and an
 * optional list of custom attribute values.
 */
package com.lorrovia.bpc.repository.repoModels

import io.realm.RealmList
import io.realm.RealmObject

open class DataCenter : RealmObject() {
    var pingIpAddress: String? = null
    var active : Boolean = true
    var name : String? = null
    var id: Int? = null
    var customAttributes: RealmList<CustomAttributes>? = null
    var hostName: String? = null
}
