/*
 * Bundles the main, computation and IO coroutine dispatchers, defaulting to Dispatchers, so
 * callers can pass in other dispatchers instead.
 */
package com.gartedex.core.data

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

data class CoroutinesDispatcherProvider(
    val main: CoroutineDispatcher = Dispatchers.Main,
    val computation: CoroutineDispatcher = Dispatchers.Default,
    val io: CoroutineDispatcher = Dispatchers.IO
)
