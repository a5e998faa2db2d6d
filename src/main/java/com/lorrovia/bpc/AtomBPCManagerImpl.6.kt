package com.lorrovia.bpc

import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.models.Group
import com.lorrovia.core.models.Package
import com.lorrovia.core.models.Protocol
import com.garvefen.core.errors.Errors
import com.garvefen.core.errors.Errors.AtomErrorCodes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads inventory lists on the IO dispatcher and reports each call's result through exactly one of
 * its two callbacks.
 */
internal class AtomBPCManagerImpl {

    /**
     * A null or empty package id is rejected without calling the service. An empty list is retried
     * once before failing with the 7210 code.
     */
    fun getCitiesByPackageAndProtocol(
        onPackageSelected: Package,
        protocol: Protocol,
        onError: (error: AtomException) -> Unit,
        onSuccess: (cities: List<AtomCity>) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                if (onPackageSelected.id.isNullOrEmpty()) onError(
                    AtomException(
                        code = AtomErrorCodes.object_Is_Not_Validated_7208,
                        message = Errors.getAtomErrorMessage(AtomErrorCodes.object_Is_Not_Validated_7208)
                    )
                )
                else {
                    // let binds the id to a local value, so the same string is passed to both
                    // service calls.
                    onPackageSelected.id?.let {
                        var response =
                            cityService.getCitiesByPackageAndProtocol(
                                it,
                                protocol.protocol
                            )
                        // Retry once after a delay when the first response is empty
                        if (response.isEmpty()) {
                            // delay suspends without blocking the IO thread. The second attempt
                            // starts only after delayTime.
                            delay(delayTime)
                            response =
                                cityService.getCitiesByPackageAndProtocol(
                                    it,
                                    protocol.protocol
                                )
                            // There are at most two service calls. A second empty list ends the
                            // attempt.
                            if (response.isEmpty()) {
                                onError(
                                    AtomException(
                                        code = AtomErrorCodes.inventory_Failed_Due_To_Empty_List_7210,
                                        message = Errors.getAtomErrorMessage(
                                            AtomErrorCodes.inventory_Failed_Due_To_Empty_List_7210
                                        )
                                    )
                                )
                                // Leaves the coroutine, so onSuccess never runs after this error.
                                return@launch
                            }
                        }
                        // Successful results are delivered on the Main dispatcher.
                        withContext(Dispatchers.Main) {
                            onSuccess(response)
                        }
                    }
                }
            } catch (e: AtomException) {
                // Only AtomException is caught here. It is passed to onError on the Main
                // dispatcher.
                withContext(Dispatchers.Main) {
                    onError(e)
                }
            }
        }
    }

    /**
     * Same flow as the city lookup: reject a missing group id, retry an empty list once, then fail
     * with 7210.
     */
    fun getCountriesByGroup(
        onGroupSelected: Group,
        onError: (error: AtomException) -> Unit,
        onSuccess: (countries: List<AtomCountry>) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                if (onGroupSelected.id.isNullOrEmpty()) onError(
                    AtomException(
                        code = AtomErrorCodes.object_Is_Not_Validated_7208,
                        message = Errors.getAtomErrorMessage(AtomErrorCodes.object_Is_Not_Validated_7208)
                    )
                )
                else {
                    onGroupSelected.id?.let {
                        var response =
                            countryService.getCountriesByGroup(
                                it
                            )
                        // Retry once after a delay when the first response is empty
                        if (response.isEmpty()) {
                            delay(delayTime)
                            response =
                                countryService.getCountriesByGroup(
                                    it
                                )
                            if (response.isEmpty()) {
                                onError(
                                    AtomException(
                                        code = AtomErrorCodes.inventory_Failed_Due_To_Empty_List_7210,
                                        message = Errors.getAtomErrorMessage(
                                            AtomErrorCodes.inventory_Failed_Due_To_Empty_List_7210
                                        )
                                    )
                                )
                                // Leaves the coroutine, so onSuccess never runs after this error.
                                return@launch
                            }
                        }
                        withContext(Dispatchers.Main) {
                            onSuccess(response)
                        }
                    }
                }
            } catch (e: AtomException) {
                withContext(Dispatchers.Main) {
                    onError(e)
                }
            }
        }
    }
}
