package com.lorrovia.core.models

import app.json.a_2

class AccessToken {

    @field:a_2(name = "accessToken")
    var accessToken: String? = null
    @field:a_2(name = "refreshToken")
    var refreshToken: String? = null
    @field:a_2(name = "resellerId")
    var resellerId: String? = null
    @field:a_2(name = "resellerUid")
    var resellerUid: String? = null

    /**
     * Unlike the other fields, time carries no name annotation.
     */
    var time: Long? = null
    @field:a_2(name = "expiry")
    var expiry: Int? = null

}
