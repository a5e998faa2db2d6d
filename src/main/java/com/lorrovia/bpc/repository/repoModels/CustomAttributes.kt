/*
 * Realm-stored attribute value linked to its MasterCustomAttribute definition; active defaults to
 * true.
 */
package com.lorrovia.bpc.repository.repoModels

import io.realm.RealmObject

open class CustomAttributes : RealmObject(){
    var customAttributeId: String? = null
    var value: String? = null
    var active:Boolean = true
    var masterCustomAttribute: MasterCustomAttribute? = null
}
