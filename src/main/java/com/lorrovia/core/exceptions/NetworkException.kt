/*
 * Exception whose message is always the fixed text General Error.
 */
package com.lorrovia.core.exceptions

class NetworkException: Exception() {
    override val message: String?
        get() = "General Error"
}
