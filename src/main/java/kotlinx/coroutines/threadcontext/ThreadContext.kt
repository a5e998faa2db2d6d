/*
 * Applies and later undoes the thread-local values of a coroutine context's thread context
 * elements. updateThreadContext returns a state that must be passed to restoreThreadContext: a
 * marker when there are no elements, one element's old value when there is one, or a ThreadState
 * holding every element with its old value when there are several.
 */
package kotlinx.coroutines.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Counting starts from 0, and the first element replaces the 0 with itself; the second turns it
 * into 2 and the third into 3, so a lone element needs no array.
 */
val countStateFold: (Any?, CoroutineContext.Element) -> Any? = { state, element ->
    if (element !is ThreadContextElement<*>) state
    else {
        val intState = state as? Int ?: 1
        if (intState == 0) element else intState + 1
    }
}

val findElementFold: (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? = { found, element ->
    found ?: element as? ThreadContextElement<*>
}

val threadStateFold: (ThreadState, CoroutineContext.Element) -> ThreadState = { state, element ->
    if (element is ThreadContextElement<*>) {
        val oldValue = element.updateThreadContext(state.context)
        state.values[state.index] = oldValue
        state.elements[state.index] = element
        state.index++
    }
    state
}

/**
 * Marker state meaning the context has no thread context elements to update or restore.
 */
val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")

fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is ThreadState) {
        for (i in oldState.elements.indices.reversed()) {
            val element = oldState.elements[i]!!
            @Suppress("UNCHECKED_CAST")
            (element as ThreadContextElement<Any?>).restoreThreadContext(context, oldState.values[i])
        }
        return
    }
    @Suppress("UNCHECKED_CAST", "RedundantSuppression")
    val element = context.fold(null, findElementFold) as ThreadContextElement<Any?>
    element.restoreThreadContext(context, oldState)
}

fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    val count = if (oldState == null) context.fold(0, countStateFold)!! else oldState
    if (count == 0) return NO_THREAD_ELEMENTS
    if (count is Int) return context.fold(ThreadState(context, count), threadStateFold)
    @Suppress("UNCHECKED_CAST")
    return (count as ThreadContextElement<Any?>).updateThreadContext(context)
}
