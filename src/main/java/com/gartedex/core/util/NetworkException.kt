/*
 * Exception type built from a message and an integer code.
 */
package com.gartedex.core.util

class NetworkException(message: String, code: Int) : Exception(message)
