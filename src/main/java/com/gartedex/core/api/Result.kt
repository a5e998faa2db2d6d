/*
 * Models an outcome as success with data, error with exception, or loading.
 */
package com.gartedex.core.api

sealed class Result<out T> {

    data class Success<T : Any>(val data: T) : Result<T>()

    data class Error(val exception: Exception) : Result<Nothing>()

    object Loading : Result<Nothing>()
}
