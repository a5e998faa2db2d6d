/*
 * Fetches the channels for one package and group from channelsService and returns them through two
 * callbacks. It checks both ids first, then makes up to two service calls separated by
 * retryDelayMillis, and ends in onError or onResult.
 */
package com.lorrovia.bpc

import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.models.Group
import com.lorrovia.core.models.Package
import com.garvefen.core.errors.Errors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * The callbacks are crossinline because they are called inside withContext lambdas, not directly
 * in this body.
 */
internal suspend inline fun <T> AtomBPCManagerImpl.channelsByPackageAndGroup(
    pkg: Package,
    group: Group,
    crossinline onError: (AtomException) -> Unit,
    crossinline onResult: (List<T>) -> Unit,
) {
    try {
        // An empty package id is rejected like a null one, but the group id is only checked for
        // null.
        if (pkg.id.isNullOrEmpty() || group.id == null) {
            withContext(Dispatchers.Main) {
                onError(
                    AtomException(
                        Errors.AtomErrorCodes.Object_Is_Not_Validated_7208,
                        Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Object_Is_Not_Validated_7208)
                    )
                )
            }
            return
        }
        // A null group id is reported through onError above, as a missing package id is.
        val packageID = pkg.id ?: return
        val groupID = group.id ?: return
        var channels = channelsService.getChannelsByPackageAndGroup(packageID, groupID) as List<T>
        // An empty first response is retried once after a delay.
        if (channels.isEmpty()) {
            // If the coroutine is cancelled during this wait, the CancellationException is not an
            // AtomException, so it passes the catch below and reaches the caller.
            delay(retryDelayMillis)
            channels = channelsService.getChannelsByPackageAndGroup(packageID, groupID) as List<T>
            if (channels.isEmpty()) {
                withContext(Dispatchers.Main) {
                    onError(
                        AtomException(
                            Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210,
                            Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210)
                        )
                    )
                }
                return
            }
        }
        // The result and every AtomException are delivered on Dispatchers.Main.
        withContext(Dispatchers.Main) {
            onResult(channels)
        }
    } catch (e: AtomException) {
        withContext(Dispatchers.Main) {
            onError(e)
        }
    }
}
