package app.vpn.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow as readOnlySharedFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext
import logging.Analytics

// Read-only view of a mutable shared flow
fun <T> MutableSharedFlow<T>.asSharedFlow(): SharedFlow<T> {
    return readOnlySharedFlow()
}

/**
 * Collects this flow into [collector] and returns the exception thrown upstream, if any.
 * Exceptions thrown by the collector and the cancellation of the current job are rethrown.
 */
@OptIn(InternalCoroutinesApi::class)
suspend fun <T> Flow<T>.collectWithCatch(collector: FlowCollector<T>): Throwable? {
    var downstream: Throwable? = null
    try {
        collect {
            try {
                collector.emit(it)
            } catch (e: Throwable) {
                // remember failures of the collector so they are rethrown, not returned
                downstream = e
                throw e
            }
        }
    } catch (e: Throwable) {
        // only return it if it neither came from the collector nor cancelled the current job
        if (downstream != e) {
            val job = coroutineContext[Job]
            val cancellation = if (job != null && job.isCancelled) job.getCancellationException() else null
            if (cancellation != e) {
                return e
            }
        }
        throw e
    }
    return null
}

// Collect a flow with empty consumer
suspend fun Flow<*>.collectAll() = collect { }

fun CharSequence?.isNullOrEmpty(): Boolean = this == null || this.length == 0

fun String.formatPrefix(index : Int): String {
    return if (index > 0) this + index else{Analytics.log("index out of range for prefix",this) ; ""}
}

fun <T> arrayIterator(array: Array<out T>): Iterator<T> = array.iterator()

fun <T> Flow<T>.launchCollect(scope: CoroutineScope): Job = scope.launch { collectAll() }
