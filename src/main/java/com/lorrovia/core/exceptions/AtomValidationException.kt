/*
 * Atom exception for validation failures, whose message is the given error message.
 */
package com.lorrovia.core.exceptions

class AtomValidationException(code: Int, errorMessage: String, exception: Exception?) : AtomException(code, errorMessage, exception) {

    override val message: String
        get() = errorMessage
}
