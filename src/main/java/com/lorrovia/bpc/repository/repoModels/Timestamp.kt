/*
 * Realm model holding one optional integer local data timestamp.
 */
package com.lorrovia.bpc.repository.repoModels

import io.realm.RealmObject

open class Timestamp : RealmObject()  {
    var localDataTimestamp : Int? = null
}
