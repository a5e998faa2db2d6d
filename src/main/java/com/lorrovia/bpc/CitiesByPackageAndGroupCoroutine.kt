/*
 * Fetches the cities for one package and group through impl.cityService and reports the outcome
 * through either onSuccess or onError. run checks both ids first, then calls the service. If the
 * list comes back empty, it waits impl.retryDelayMillis, calls once more, and fails with code 7210
 * if that list is also empty. onSuccess and onError for caught AtomExceptions run on
 * Dispatchers.Main, while the validation and empty-list errors are reported on whatever dispatcher
 * run was called from.
 */
package com.lorrovia.bpc

import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.models.City
import com.lorrovia.core.models.Group
import com.lorrovia.core.models.Package
import com.garvefen.core.errors.Errors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class CitiesByPackageAndGroupCoroutine(
    private val impl: AtomBPCManagerImpl,
    private val pkg: Package,
    private val group: Group,
    private val onError: (AtomException) -> Unit,
    private val onSuccess: (List<City>) -> Unit,
) {

    suspend fun run() {
        try {
            // A null or empty id on either object ends with error 7208 before any service call is
            // made.
            if (pkg.id.isNullOrEmpty() || group.id.isNullOrEmpty()) {
                onError(
                    AtomException(
                        Errors.AtomErrorCodes.Object_Is_Not_Validated_7208,
                        Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Object_Is_Not_Validated_7208)
                    )
                )
                return
            }
            // The check above already excluded null, so these returns are never taken; they only
            // give non-null Strings.
            val packageId = pkg.id ?: return
            val groupId = group.id ?: return

            // The group id goes first in this call's argument list.
            var citiesResult: List<City> = impl.cityService.getCitiesByPackageAndGroup(groupId, packageId)
            // An empty first result is retried once after a delay
            if (citiesResult.isEmpty()) {
                delay(impl.retryDelayMillis)
                citiesResult = impl.cityService.getCitiesByPackageAndGroup(groupId, packageId)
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
