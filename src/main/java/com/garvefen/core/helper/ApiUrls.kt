/*
 * Mutable base URL and relative endpoint paths, changeable at runtime.
 */
package com.garvefen.core.helper

object ApiUrls {

    var BASE_URL: String ="https://api.example/"
    var URL_ACCESS_TOKEN = "auth/v1/accessToken"
    var URL_INVENTORY:String="bpc/v3/reseller/inventory/"

}
