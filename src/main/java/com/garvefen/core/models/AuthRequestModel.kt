/*
 * Auth request holding a grant type, a refresh token and a secret, all nullable and unset by
 * default.
 */
package com.garvefen.core.models

class AuthRequestModel {
    var grant_type: String? = null
    var refresh_token: String? = null
    var secret: String? = null
}
