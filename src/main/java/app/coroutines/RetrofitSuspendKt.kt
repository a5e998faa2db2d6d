/*
 * Suspends the caller, then resumes it with the given exception from a Dispatchers.Default task,
 * so the throw happens after a real suspension.
 */
package app.coroutines

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal suspend fun suspendAndThrow(exception: Exception): Nothing {
    suspendCoroutineUninterceptedOrReturn<Nothing> { cont ->
        Dispatchers.Default.dispatch(cont.context) {
            cont.intercepted().resumeWith(Result.failure(exception))
        }
        COROUTINE_SUSPENDED
    }
}
