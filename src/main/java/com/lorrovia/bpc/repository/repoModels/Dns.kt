/*
 * Realm-stored DNS entry with nullable id, hostname and type; active defaults to true.
 */
package com.lorrovia.bpc.repository.repoModels

import io.realm.RealmObject

open class Dns : RealmObject() {
    var id:Int?=null
    var hostname:String? = null
    var type:String? = null
    var active:Boolean = true
}
