package com.lorrovia.bpc

import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.models.Channel
import com.lorrovia.core.models.Group
import com.lorrovia.core.models.Package
import com.garvefen.core.errors.Errors
import com.garvefen.core.iService.IChannelsService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implementation for fetching BPC channels with built-in retry logic.
 */
internal class AtomBPCManagerImpl(
    private val getChannelsService: IChannelsService,
    private val retryDelayMillis: Long
) {

    /**
     * Load channels associated with a specific package ID.
     * An empty first response is retried once after [retryDelayMillis].
     */
    fun getChannelsByPackage(
        pkg: Package,
        onError: (AtomException) -> Unit,
        onResult: (List<Channel>) -> Unit
    ) {
        // Each call builds its own scope on the IO dispatcher, so the caller gets no handle to
        // cancel the work.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                if (pkg.id.isNullOrEmpty()) {
                    onError(AtomException(Errors.AtomErrorCodes.Object_Is_Not_Validated_7208, Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Object_Is_Not_Validated_7208)))
                    return@launch
                }
                // Needed only to get a non-null value. The blank check above already returned, so
                // this branch never runs.
                val packageId = pkg.id ?: return@launch

                var channels = getChannelsService.getChannelsByPackage(packageId)
                if (channels.isEmpty()) {
                    // At most two service calls. For example, with retryDelayMillis = 2000, an
                    // empty first list leads to a second request about 2 s later.
                    delay(retryDelayMillis)

                    channels = getChannelsService.getChannelsByPackage(packageId)
                    if (channels.isEmpty()) {
                        // The empty-list error is reported from the IO thread, not Main.
                        onError(AtomException(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210, Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210)))
                        return@launch
                    }
                }

                // onResult only ever receives a non-empty list and runs on Main.
                withContext(Dispatchers.Main) {
                    onResult(channels)
                }
            } catch (error: AtomException) {
                // Only AtomException is routed to onError. Any other throwable escapes the
                // launched coroutine.
                withContext(Dispatchers.Main) {
                    onError(error)
                }
            }
        }
    }

    /**
     * Load channels related to a specific group identifier.
     * An empty first response is retried once after [retryDelayMillis].
     */
    fun getChannelsByGroup(
        group: Group,
        onError: (AtomException) -> Unit,
        onResult: (List<Channel>) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                if (group.id.isNullOrEmpty()) {
                    onError(AtomException(Errors.AtomErrorCodes.Object_Is_Not_Validated_7208, Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Object_Is_Not_Validated_7208)))
                    return@launch
                }
                val groupId = group.id ?: return@launch

                // Same retry rule as getChannelsByPackage: one retry after retryDelayMillis, then
                // an empty-list error.
                var channels = getChannelsService.getChannelsByGroup(groupId)
                if (channels.isEmpty()) {
                    delay(retryDelayMillis)

                    channels = getChannelsService.getChannelsByGroup(groupId)
                    if (channels.isEmpty()) {
                        onError(AtomException(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210, Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210)))
                        return@launch
                    }
                }

                withContext(Dispatchers.Main) {
                    onResult(channels)
                }
            } catch (error: AtomException) {
                withContext(Dispatchers.Main) {
                    onError(error)
                }
            }
        }
    }
}
