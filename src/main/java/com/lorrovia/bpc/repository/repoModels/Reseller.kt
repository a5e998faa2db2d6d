/*
 * Realm entity for a reseller; id has no @PrimaryKey, so duplicate ids are not rejected.
 */
package com.lorrovia.bpc.repository.repoModels

import io.realm.RealmObject

open class Reseller : RealmObject() {
    var id: Int? = null
    var resellerUid: String? = null
    var active: Boolean = true
}
