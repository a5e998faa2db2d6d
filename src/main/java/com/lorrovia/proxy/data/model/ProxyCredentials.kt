/*
 * Holds a user's login details in mutable, nullable fields that carry no JSON annotations.
 */
package com.lorrovia.proxy.data.model

data class ProxyCredentials(
    var userId: String?,
    var email: String?,
    var userName: String?,
    var clientType: String?,
    var password: String?,
)
