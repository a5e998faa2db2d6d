package com.lorrovia.bpc

import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.models.Channel
import com.lorrovia.core.models.Package
import com.lorrovia.core.models.Protocol
import com.garvefen.core.errors.Errors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class AtomBPCManagerImpl() {

    /**
     * Results arrive through the callbacks, not a return value; onResult never receives an empty
     * list.
     */
    suspend fun getChannelsByPackageAndProtocols(
        pakage: Package, protocol: Protocol
        , onError: (AtomException) -> Unit
        , onResult: (List<Channel>) -> Unit
    ) {
        try {
            // A null or empty package id is rejected with 7208 before any service call.
            if (pakage.id.isNullOrEmpty()) {
                onError(
                    AtomException(
                        Errors.AtomErrorCodes.Object_Is_Not_Validated_7208,
                        Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Object_Is_Not_Validated_7208)
                    )
                )
                return
            }
            // Id was checked above; the elvis only turns it into a non-null String.
            val packageId = pakage.id ?: return
            var response = channelsService.getChannelsByPackageAndProtocol(
                packageId, protocol.protocol
            )
            // An empty inventory is retried once after a delay
            if (response.isEmpty()) {
                // The service is called at most twice; a second empty list reports 7210.
                delay(retryDelayMillis)
                response = channelsService.getChannelsByPackageAndProtocol(
                    packageId,
                    protocol.protocol
                )
                if (response.isEmpty()) {
                    onError(
                        AtomException(
                            Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210,
                            Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210)
                        )
                    )
                    return
                }
            }
            withContext(Dispatchers.Main) { onResult(response) }
        } catch (e: AtomException) {
            // Only AtomException is caught here; any other exception propagates to the caller.
            withContext(Dispatchers.Main) { onError(e) }
        }
    }

    /**
     * Same flow as getChannelsByPackageAndProtocols: validate the id, retry one empty result, then
     * deliver.
     */
    suspend fun getProtocolsByPackage(
        pakage: Package
        , onError: (AtomException) -> Unit
        , onResult: (List<Protocol>) -> Unit
    ) {
        try {
            if (pakage.id.isNullOrEmpty()) {
                onError(
                    AtomException(
                        Errors.AtomErrorCodes.Object_Is_Not_Validated_7208,
                        Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Object_Is_Not_Validated_7208)
                    )
                )
                return
            }
            val packageId = pakage.id ?: return
            var response = protocolService.getProtocolsByPackage(packageId)
            // An empty inventory is retried once after a delay
            if (response.isEmpty()) {
                delay(retryDelayMillis)
                response = protocolService.getProtocolsByPackage(packageId)
                // Two empty lists in a row report 7210, so onResult only sees a non-empty list.
                if (response.isEmpty()) {
                    onError(
                        AtomException(
                            Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210,
                            Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210)
                        )
                    )
                    return
                }
            }
            withContext(Dispatchers.Main) { onResult(response) }
        } catch (e: AtomException) {
            withContext(Dispatchers.Main) { onError(e) }
        }
    }
}
