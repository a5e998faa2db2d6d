/*
 * Atom exception marked as an API error, optionally wrapping a cause.
 */
package com.lorrovia.core.exceptions

class AtomAPIException : AtomException {
    init {
        isApiError = true
    }

    constructor(code: Int, errorMessage: String) : super(code, errorMessage)
    /**
     * The init block runs once via the first constructor.
     */
    constructor(code: Int, errorMessage: String, exception: Exception?) : this(code, errorMessage) {
        this.setException(exception)
    }
}
