/*
 * Network contract for the suspending retrieval of an AccessToken.
 */
package com.lorrovia.core.iNetwork

import com.lorrovia.core.models.AccessToken

interface IAuthenticationNetwork {
    suspend fun getAccessToken(url: String?, secretKey: String?, accessToken: AccessToken?): AccessToken
}
