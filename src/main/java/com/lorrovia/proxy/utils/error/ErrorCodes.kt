/*
 * Maps numeric error codes to messages, falling back to Constants.UNKNOWN_ERROR for codes missing
 * from the table.
 */
package com.lorrovia.proxy.utils.error

import com.lorrovia.proxy.utils.Constants
import androidx.collection.SparseArrayCompat

object ErrorCodes {

    val _6000 = 6000
    val _6001 = 6001
    val _6002 = 6002
    val _6004 = 6004
    val _6005 = 6005

    /**
     * Keys are appended in ascending order, the case that append handles without re-sorting.
     */
    private val errorWithCodes = SparseArrayCompat<String>().apply {
        append(6000, "SDK is Already initialized")
        append(6001, "Invalid username/password is provided")
        append(6002, "No response header found")
        append(6004, "Please provide proxy credentials.")
        append(6005, "Proxy connection is already established.")
    }

    fun getErrorMessage(errorCode: Int): String {
        // Example: 6003 has no entry, so this returns Unknown error.
        return errorWithCodes.get(errorCode, null) ?: Constants.UNKNOWN_ERROR
    }
}
