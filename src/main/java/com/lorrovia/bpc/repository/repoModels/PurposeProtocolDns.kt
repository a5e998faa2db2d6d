/*
 * Join record tying a Purpose and a Protocol to a Dns, port and multiport flag; Purpose lists
 * these back.
 */
package com.lorrovia.bpc.repository.repoModels

import io.realm.RealmObject

open class PurposeProtocolDns : RealmObject() {
    var configurationVersion: String? = null
    var dns: Dns? = null
    var multiportEnabled: Boolean? = null
    var portNumber: Int? = null
    var protocol: Protocol? = null
    var purpose: Purpose? = null
    var active: Boolean = true
}
