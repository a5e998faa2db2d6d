/*
 * Realm-stored custom attribute definition with id, attribute and type strings; CustomAttributes
 * rows point to it.
 */
package com.lorrovia.bpc.repository.repoModels

import io.realm.RealmObject

open class MasterCustomAttribute : RealmObject() {

    var id: String? = null
    var attribute: String? = null
    var type: String? = null
    var active: Boolean = true

}
