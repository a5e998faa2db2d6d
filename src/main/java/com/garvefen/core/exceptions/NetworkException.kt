/*
 * Network failure keyed by an integer code, optionally carrying a custom message or the exception
 * that caused it.
 */
package com.garvefen.core.exceptions

import com.garvefen.core.errors.Errors

class NetworkException(var errorCode: Int) : Exception()  {

    private var errorMessage: String? = null
    var exception: Exception? = null

    constructor(errorCode: Int, errorMessage: String) : this(errorCode) {
        this.errorMessage = errorMessage
    }

    constructor(errorCode: Int, exception: Exception) : this(errorCode) {
        this.exception = exception
    }

    /**
     * A custom message wins; otherwise Errors supplies one for errorCode.
     */
    override val message: String?
        get() = errorMessage ?: Errors.getNetworkErrorMessage(errorCode)
}
