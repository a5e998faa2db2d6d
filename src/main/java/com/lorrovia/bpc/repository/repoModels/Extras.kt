/*
 * Realm-stored pair of URL strings, keyed by an integer primary key.
 */
package com.lorrovia.bpc.repository.repoModels

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.UUID

open class Extras : RealmObject() {
    /**
     * The default key is the low 32 bits of a random UUID's least significant bits.
     */
    @PrimaryKey
    var id:Int = UUID.randomUUID().leastSignificantBits.toInt()
    var active : Boolean =true
    var apiUrlJson:String?=null
    var successfulUrl:String?=null
}
