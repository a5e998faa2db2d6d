/*
 * Adapts Kotlin's Continuation into separate success and failure callbacks.
 */
package com.lorrovia.proxy.utils

import kotlin.coroutines.CoroutineContext

internal interface Continuation<T> : kotlin.coroutines.Continuation<T> {
    override val context: CoroutineContext
    fun resume(value: T)
    fun resumeWithException(exception: Throwable)

    /**
     * Folds the Result, sending a value to resume and a Throwable to resumeWithException.
     */
    override fun resumeWith(result: Result<T>) {
        result.fold(onSuccess = ::resume, onFailure = ::resumeWithException)
    }
}
