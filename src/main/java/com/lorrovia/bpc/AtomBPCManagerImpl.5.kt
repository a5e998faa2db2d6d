package com.lorrovia.bpc

import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.models.City
import com.lorrovia.core.models.Group
import com.lorrovia.core.models.Package
import com.lorrovia.core.models.Protocol
import com.garvefen.core.errors.Errors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AtomBPCManagerImpl : AtomBPCManager {

    /**
     * Fetches protocols for the package/group pair, retrying once if the first list is empty, and
     * reports through onSuccess or onError.
     */
    private suspend fun protocolsByPackageAndGroupCoroutine(
        packageObject: Package,
        group: Group,
        onError: (AtomException) -> Unit,
        onSuccess: (List<Protocol>) -> Unit
    ) {
        try {
            // A null or empty package id fails validation with 7208 before any service call.
            if (packageObject.id.isNullOrEmpty()) {
                onError(
                    AtomException(
                        errorId = Errors.AtomErrorCodes.Object_Is_Not_Validated_7208,
                        errorMessage = Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Object_Is_Not_Validated_7208)
                    )
                )
                return
            }

            // Narrows the nullable ids to String for the service call.
            val packageId = packageObject.id ?: return
            val groupId = group.id ?: return

            val protocolsList = protocolService.getProtocolsByPackageAndGroup(packageId, groupId)

            if (protocolsList.isEmpty()) {
                // An empty first response is retried once after a delay
                delay(retryDelayMillis)
                val retriedProtocolsList = protocolService.getProtocolsByPackageAndGroup(packageId, groupId)

                // A second empty list is reported as an inventory failure (7210); there is no
                // third attempt.
                if (retriedProtocolsList.isEmpty()) {
                    onError(
                        AtomException(
                            errorId = Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210,
                            errorMessage = Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210)
                        )
                    )
                    return
                }

                withContext(Dispatchers.Main) {
                    onSuccess(retriedProtocolsList)
                }
            } else {
                // The success callback runs on the main dispatcher.
                withContext(Dispatchers.Main) {
                    onSuccess(protocolsList)
                }
            }
        } catch (e: AtomException) {
            withContext(Dispatchers.Main) {
                onError(e)
            }
        }
    }

    /**
     * Fetches cities for the group with the same single retry on an empty list as the protocol
     * lookup.
     */
    private suspend fun citiesByGroupCoroutine(
        group: Group,
        onError: (AtomException) -> Unit,
        onSuccess: (List<City>) -> Unit
    ) {
        try {
            // A null or empty group id fails validation with 7208 before any service call.
            if (group.id.isNullOrEmpty()) {
                onError(
                    AtomException(
                        errorId = Errors.AtomErrorCodes.Object_Is_Not_Validated_7208,
                        errorMessage = Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Object_Is_Not_Validated_7208)
                    )
                )
                return
            }

            val groupId = group.id ?: return

            val citiesList = cityService.getCitiesByGroup(groupId)

            if (citiesList.isEmpty()) {
                // An empty first response is retried once after a delay
                delay(retryDelayMillis)
                val retriedCitiesList = cityService.getCitiesByGroup(groupId)

                // A second empty list is reported as an inventory failure (7210).
                if (retriedCitiesList.isEmpty()) {
                    onError(
                        AtomException(
                            errorId = Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210,
                            errorMessage = Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210)
                        )
                    )
                    return
                }

                withContext(Dispatchers.Main) {
                    onSuccess(retriedCitiesList)
                }
            } else {
                withContext(Dispatchers.Main) {
                    onSuccess(citiesList)
                }
            }
        } catch (e: AtomException) {
            withContext(Dispatchers.Main) {
                onError(e)
            }
        }
    }

    override fun getProtocolsByPackageAndGroup(
        packageObject: Package,
        group: Group,
        onError: (AtomException) -> Unit,
        onSuccess: (List<Protocol>) -> Unit
    ) {
        // Each call starts a new IO coroutine with no parent job, so the caller cannot cancel it;
        // results come back only through the callbacks.
        CoroutineScope(Dispatchers.IO).launch {
            protocolsByPackageAndGroupCoroutine(packageObject, group, onError, onSuccess)
        }
    }

    override fun getCitiesByGroup(
        group: Group,
        onError: (AtomException) -> Unit,
        onSuccess: (List<City>) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            citiesByGroupCoroutine(group, onError, onSuccess)
        }
    }
}
