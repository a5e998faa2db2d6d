/*
 * Fetches the cities of one package through impl.cityService and reports them through onSuccess or
 * onError. After the id check, an empty first result triggers one retry after
 * impl.retryDelayMillis, and a second empty list fails with code 7210. onSuccess and onError for
 * caught AtomExceptions run on Dispatchers.Main, while the validation and empty-list errors are
 * reported on the caller's dispatcher.
 */
package com.lorrovia.bpc

import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.models.City
import com.lorrovia.core.models.Package
import com.garvefen.core.errors.Errors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class CitiesByPackageCoroutine(
    private val impl: AtomBPCManagerImpl,
    private val pkg: Package,
    private val onError: (AtomException) -> Unit,
    private val onSuccess: (List<City>) -> Unit,
) {

    suspend fun run() {
        try {
            // A null or empty package id yields error 7208 with no service call.
            if (pkg.id.isNullOrEmpty()) {
                onError(
                    AtomException(
                        Errors.AtomErrorCodes.Object_Is_Not_Validated_7208,
                        Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Object_Is_Not_Validated_7208)
                    )
                )
                return
            }
            // Null is already ruled out above, so this return is never taken; it only narrows the
            // type to String.
            val packageId = pkg.id ?: return

            var citiesResult: List<City> = impl.cityService.getCitiesByPackage(packageId)
            // An empty first result is retried once after a delay
            if (citiesResult.isEmpty()) {
                delay(impl.retryDelayMillis)
                citiesResult = impl.cityService.getCitiesByPackage(packageId)
                if (citiesResult.isEmpty()) {
                    onError(
                        AtomException(
                            Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210,
                            Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210)
                        )
                    )
                    return
                }
            }

            withContext(Dispatchers.Main) {
                onSuccess(citiesResult)
            }
        } catch (e: AtomException) {
            withContext(Dispatchers.Main) {
                onError(e)
            }
        }
    }
}
