/*
 * Realm model storing a user's optional package id.
 */
package com.lorrovia.bpc.repository.repoModels

import io.realm.RealmObject

open class User : RealmObject() {
    var packageId: Int? = null
}
