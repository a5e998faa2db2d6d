package com.lorrovia.proxy.utils.error

import com.lorrovia.proxy.utils.Constants
import t.j_2

object ErrorCodes {

    /**
     * These values must match the keys registered in errorWithCodes below.
     */
    val _6000 = 6000
    val _6001 = 6001
    val _6002 = 6002
    val _6004 = 6004
    val _6005 = 6005

    private val errorWithCodes = j_2<String>().apply {
        a(6000, "SDK is Already initialized")
        a(6001, "Invalid username/password is provided")
        a(6002, "No response header found")
        a(6004, "Please provide proxy credentials.")
        a(6005, "Proxy connection is already established.")
    }

    fun getErrorMessage(errorCode: Int): String {
        // 6003 is not registered; a null lookup falls back to Constants.UNKNOWN_ERROR.
        return errorWithCodes.f(errorCode, null) ?: Constants.UNKNOWN_ERROR
    }
}
