/*
 * Exception carrying an error code, an optional message and an optional wrapped exception.
 */
package com.lorrovia.proxy.utils.error

class AtomProxyException constructor(
    val code: Int,
    val errorMessage: String? = "",
) : Exception() {

    var exception: Exception? = null

    constructor(code: Int, errorMessage: String, exception: Exception?) : this(code, errorMessage) {
        this.exception = exception
    }

    /**
     * Example: AtomProxyException(6001) keeps its default empty message, so this returns the
     * ErrorCodes text for 6001.
     */
    override val message: String?
        get() = if (errorMessage.isNullOrEmpty()) ErrorCodes.getErrorMessage(code) else errorMessage
}
