/*
 * Fetches the countries for a package and protocol from the manager's country service and passes
 * them to a callback. A package with a null or empty id fails at once with a validation error. An
 * empty list is fetched once more, and a second empty list becomes an inventory error. Results and
 * caught AtomExceptions are delivered on the main dispatcher, but the two early errors call
 * onError directly on the current dispatcher.
 */
package com.lorrovia.bpc

import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.models.Country
import com.lorrovia.core.models.Package
import com.lorrovia.core.models.Protocol
import com.garvefen.core.errors.Errors
import kotlinx.coroutines.delay

internal class CountriesFetchCoroutine(
    private val manager: AtomBPCManagerImpl,
    private val pkg: Package,
    private val protocol: Protocol,
    private val onError: ((AtomException) -> Unit),
    private val onResult: ((List<Country>) -> Unit)
) {
    suspend operator fun invoke() {
        try {
            if (pkg.id.isNullOrEmpty()) {
                val errorCode =  Errors.AtomErrorCodes.Object_Is_Not_Validated_7208
                return onError.invoke(AtomException(errorCode, Errors.getAtomErrorMessage(errorCode)))
            }

            val packageID = pkg.id ?: return
            // A protocol whose name is null is queried with an empty string.
            var countries = manager.
                countryService.
                getCountriesByPackageAndProtocol(packageID, protocol.protocol ?: "")
            // An empty first answer is retried once after the manager's delay.
            if (countries.isEmpty()) {
                delay(manager.retryDelayMillis)
                countries =
                    manager.countryService.
                    getCountriesByPackageAndProtocol(packageID, protocol.protocol ?: "")
                // A second empty answer is reported as error 7210 and does not reach onResult.
                if (countries.isEmpty()) {
                    val errorCode =  Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210
                    return onError.invoke(AtomException(errorCode, Errors.getAtomErrorMessage(errorCode)))
                }
            }
            NotifyResultCoroutine(countries, onResult).invoke()
        } catch (exception: AtomException) {
            NotifyErrorCoroutine(exception, onError).invoke()
        }
    }
}
