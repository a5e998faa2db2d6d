package com.lorrovia.bpc

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NotifyResultCoroutine(
    private val result: List<Any>,
    private val onResult: ((List<Any>) -> Unit)
) {
    /**
     * Delivers on Dispatchers.Main; suspends the caller until onResult returns.
     */
    suspend operator fun invoke() = withContext(Dispatchers.Main) {
        onResult.invoke(result)
    }
}
