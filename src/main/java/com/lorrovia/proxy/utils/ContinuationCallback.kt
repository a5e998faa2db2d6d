/*
 * Base continuation that reports Dispatchers.Main as its context; resume and resumeWithException
 * do nothing unless a subclass overrides them.
 */
package com.lorrovia.proxy.utils

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

internal abstract class ContinuationCallback<T : Any> : Continuation<T> {
    override val context: CoroutineContext
        get() = Dispatchers.Main

    override fun resumeWith(result: Result<T>) {
        super<Continuation>.resumeWith(result)
    }

    override fun resume(value: T) {}

    override fun resumeWithException(exception: Throwable) {}
}
