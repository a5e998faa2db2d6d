/*
 * Mutable holder for access and refresh tokens and reseller identifiers, with each field mapped to
 * a JSON name.
 */
package com.lorrovia.core.models

import app.json.JsonName

class AccessToken {

    @field:JsonName(name = "accessToken")
    var accessToken: String? = null
    @field:JsonName(name = "refreshToken")
    var refreshToken: String? = null
    @field:JsonName(name = "resellerId")
    var resellerId: String? = null
    @field:JsonName(name = "resellerUid")
    var resellerUid: String? = null

    /**
     * Unlike the other fields, time carries no JsonName annotation.
     */
    var time: Long? = null
    @field:JsonName(name = "expiry")
    var expiry: Int? = null

}
