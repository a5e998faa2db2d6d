/*
 * Exception wrapping a cause, whose message is looked up from its error code.
 */
package com.lorrovia.core.exceptions

class RepoException(var errorCode: Int, exception: Exception?) : Exception(exception) {

    override val message: String?
        get() {
            // Unlisted codes, e.g. 1002, give General Error; errorCode is var, so the message
            // tracks later changes.
            return when (errorCode) {
                1001 -> "Json parsing error"
                1003 -> "Web client exception"
                1004 -> "API error"
                1005 -> "Response object is null"
                1006 -> "server error"
                1007 -> "Response is null"
                1008 -> "Response header is null"
                1009 -> "API General Error"
                else -> "General Error"
            }
        }

}
