/*
 * Realm-stored feature; name and type default to empty strings rather than null.
 */
package com.lorrovia.bpc.repository.repoModels

import io.realm.RealmObject

open class Feature: RealmObject() {

    var id: Int? = null
    var name: String = ""
    var active : Boolean = true
    var type: String = ""
}
