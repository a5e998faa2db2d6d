package com.lorrovia.bpc

import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.models.Country
import com.lorrovia.core.models.Group
import com.lorrovia.core.models.Package
import com.garvefen.core.errors.Errors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class AtomBPCManagerImpl {

    /**
     * Reports through onError or onSuccess: an id that is null or empty is rejected, and a list
     * still empty after one retry is reported as error 7210.
     */
    suspend fun getCountriesByPackage(
        pkg: Package,
        onError: (AtomException) -> Unit,
        onSuccess: (countries: List<Country>) -> Unit,
    ) {
        try {
            val pkgId = pkg.id
            if (pkgId.isNullOrEmpty()) {
                onError(
                    AtomException(
                        Errors.AtomErrorCodes.Object_Is_Not_Validated_7208,
                        Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Object_Is_Not_Validated_7208)
                    )
                )
                return
            }

            val packageId = pkg.id ?: return
            var result: List<Country> = getCountryService().getCountriesByPackage(
                packageId = packageId
            )
            // An empty inventory is retried once after a delay before reporting an error.
            if (result.isEmpty()) {
                // The delay suspends without blocking a thread; cancellation during it throws
                // CancellationException, which the AtomException handler does not catch.
                delay(retryDelayMillis)
                result = getCountryService().getCountriesByPackage(
                    packageId = packageId
                )
                if (result.isEmpty()) {
                    onError(
                        AtomException(
                            Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210,
                            Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210)
                        )
                    )
                    return
                }
            }
            // onSuccess runs on the main dispatcher, so it may update UI.
            withContext(Dispatchers.Main) { onSuccess(result) }
        } catch (e: AtomException) {
            // Only AtomException reaches onError; other exceptions propagate to the caller.
            withContext(Dispatchers.Main) { onError(e) }
        }
    }

    suspend fun getCountriesByPackageAndGroup(
        pkg: Package,
        group: Group,
        onError: (AtomException) -> Unit,
        onSuccess: (countries: List<Country>) -> Unit,
    ) {
        try {
            // Rejects only when both ids are null or empty.
            if (group.id.isNullOrEmpty() && pkg.id.isNullOrEmpty()) {
                onError(
                    AtomException(
                        Errors.AtomErrorCodes.Object_Is_Not_Validated_7208,
                        Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Object_Is_Not_Validated_7208)
                    )
                )
                return
            }

            // If either id is null here, the function returns without invoking either callback.
            val packageId = pkg.id ?: return
            val groupId = group.id ?: return
            var result: List<Country> = getCountryService().getCountriesByPackageAndGroup(
                packageId = packageId,
                groupId = groupId
            )
            // An empty inventory is retried once after a delay before reporting an error.
            if (result.isEmpty()) {
                delay(retryDelayMillis)
                result = getCountryService().getCountriesByPackageAndGroup(
                    packageId = packageId,
                    groupId = groupId
                )
                if (result.isEmpty()) {
                    onError(
                        AtomException(
                            Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210,
                            Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210)
                        )
                    )
                    return
                }
            }
            withContext(Dispatchers.Main) { onSuccess(result) }
        } catch (e: AtomException) {
            withContext(Dispatchers.Main) { onError(e) }
        }
    }
}
