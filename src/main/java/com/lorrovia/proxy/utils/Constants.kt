/*
 * Shared constants; ErrorCodes returns UNKNOWN_ERROR for any code it has no message for.
 */
package com.lorrovia.proxy.utils

object Constants {
    const val UNKNOWN_ERROR = "Unknown error"
    const val LOCAL_ACCESS_TOKEN_KEY = "LOCAL_ACCESS_TOKEN_KEY"
    val PROTOCOL_HTTP = "http"

    const val COUNTIRES_FILE = "countries.json"


}
