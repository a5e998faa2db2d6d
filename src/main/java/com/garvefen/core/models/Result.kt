/*
 * Sealed outcome where Success wraps data, and Error, typed Nothing, fits any Result through
 * covariance.
 */
package com.garvefen.core.models

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()
}
