/*
 * Looks up protocols for a group from protocolService, using the same validation and retry-once
 * steps as the channel lookup but keyed by group id alone.
 */
package com.lorrovia.bpc

import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.models.Group
import com.garvefen.core.errors.Errors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend inline fun <T> AtomBPCManagerImpl.protocolsByGroup(
    group: Group,
    crossinline onError: (AtomException) -> Unit,
    crossinline onResult: (List<T>) -> Unit,
) {
    try {
        // Both null and empty group ids fail here. This onError call is not wrapped in
        // withContext, so it runs on the caller's dispatcher.
        if (group.id.isNullOrEmpty()) {
            onError(
                AtomException(
                    Errors.AtomErrorCodes.Object_Is_Not_Validated_7208,
                    Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Object_Is_Not_Validated_7208)
                )
            )
            return
        }

        val groupID = group.id ?: return
        var protocols : List<T> = protocolService.getProtocolsByGroup( groupID) as List<T>
        // An empty first response is retried once after a delay.
        if (protocols.isEmpty()) {
            delay(retryDelayMillis)
            protocols = protocolService.getProtocolsByGroup( groupID) as List<T>
            if (protocols.isEmpty()) {
                // Like the validation error, this empty-list error is reported on the caller's
                // dispatcher.
                onError(
                    AtomException(
                        Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210,
                        Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210)
                    )
                )
                return
            }
        }
        // Only the result and caught AtomExceptions are switched to Dispatchers.Main in this
        // function.
        withContext(Dispatchers.Main) {
            onResult(protocols)
        }
    }catch (e: AtomException){
        withContext(Dispatchers.Main) {
           onError(e)
        }
    }


}
