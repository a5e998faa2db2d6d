/*
 * Hands a list of any element type to its callback on the main dispatcher and suspends until the
 * callback returns.
 */
package com.lorrovia.bpc

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NotifyResultCoroutine<T>(
    private val result: List<T>,
    private val onResult: ((List<T>) -> Unit)
) {
    suspend operator fun invoke() = withContext(Dispatchers.Main) {
        onResult.invoke(result)
    }
}
