/*
 * Generic response wrapper holding a success flag, an optional header and a typed body.
 */
package com.garvefen.core.models

class ApiEnvelope<T> {
    var success = false
    var header: ApiHeader? = null
    var body: T? = null
}
