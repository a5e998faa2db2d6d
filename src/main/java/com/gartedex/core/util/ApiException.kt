/*
 * Exception type for API errors that keeps an integer error code.
 */
package com.gartedex.core.util

class ApiException(message: String, val errorCode: Int) : Exception(message)
