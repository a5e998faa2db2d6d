/*
 * Hands an AtomException to its callback on the main dispatcher and suspends the caller until the
 * callback returns.
 */
package com.lorrovia.bpc

import com.lorrovia.core.exceptions.AtomException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NotifyErrorCoroutine(
    private val error: AtomException,
    private val onError: ((AtomException) -> Unit)
) {
    suspend operator fun invoke() = withContext(Dispatchers.Main) {
        onError.invoke(error)
    }
}
