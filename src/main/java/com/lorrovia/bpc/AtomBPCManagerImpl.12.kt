package com.lorrovia.bpc

import app.auth.AccessTokenManager
import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.models.Country
import com.lorrovia.core.models.Group
import com.lorrovia.core.models.Package
import com.lorrovia.core.models.Protocol
import com.garvefen.core.errors.Errors
import com.garvefen.core.iService.ICountryService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The country lookups fetch countries from the country service, retry once when the
// list is empty, and report the result or the error to the given callbacks.
internal class AtomBPCManagerImpl(
    // Delay before the single retry of an empty country lookup
    private val retryDelayMillis: Long
) : AccessTokenManager(), AtomBPCManager {

    //region [LOCAL-USE-DATA]
    private val countryService by lazy { ICountryService() }
    /**
     * The service is built on the first lookup. Lazy's default synchronized mode makes concurrent
     * lookups on IO threads share one instance.
     */
    private fun getCountryService(): ICountryService {
        return countryService
    }
    //endregion

    //region [GET-COUNTRIES][GET-COUNTRIES-BY-PROTOCOL][GET-COUNTRIES-BY-PACKAGE][GET-COUNTRIES-BY-GROUP][GET-COUNTRIES-BY-PACKAGE-AND GROUP][GET-COUNTRIES-BY-PACKAGEA-AND-PROTOCOL]
    override fun getCountries(
        response: (countries: List<Country>) -> Unit,
        exception: (e: AtomException) -> Unit
    ) {
        // Each call starts its own scope on the IO dispatcher and returns at once. Nothing keeps
        // the Job, so the caller cannot cancel the lookup, and it can outlive the caller.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                var countries = this@AtomBPCManagerImpl.getCountryService().getCountries()
                if (countries.isEmpty()) {
                    // An empty list gets exactly one retry after the delay, so the service is
                    // called at most twice. With retryDelayMillis of 500, an empty result is
                    // reported no sooner than 500 ms after the first call returns.
                    delay(retryDelayMillis)
                    countries = this@AtomBPCManagerImpl.getCountryService().getCountries()
                    if (countries.isEmpty()) {
                        // When the retry is also empty, the lookup fails with
                        // inventory_Failed_Due_To_Empty_List_7210, so the response callback only
                        // ever receives a non-empty list.
                        exception(
                            AtomException(
                                Errors.AtomErrorCodes.inventory_Failed_Due_To_Empty_List_7210,
                                Errors.getAtomErrorMessage(
                                    Errors.AtomErrorCodes.inventory_Failed_Due_To_Empty_List_7210
                                )
                            )
                        )
                        // Ends the coroutine so the response callback is never called after the
                        // error callback.
                        return@launch
                    }
                }
                // Switches to the main dispatcher so the response callback runs on the main thread
                // once the IO work is done.
                withContext(Dispatchers.Main) {
                    response(countries)
                }
            } catch (e: AtomException) {
                // Only AtomException is caught, so any other throwable ends the coroutine with
                // neither callback called.
                withContext(Dispatchers.Main) {
                    exception(e)
                }
            }
        }
    }

    /**
     * Same fetch and single retry as getCountries, with the group's area passed to the service's
     * package lookup.
     */
    override fun getCountriesByGroup(
        objectOfGroup: Group,
        response: (countries: List<Country>) -> Unit,
        exception: (e: AtomException) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                var countries =
                    this@AtomBPCManagerImpl.getCountryService().getCountriesByPackage(objectOfGroup.area)
                if (countries.isEmpty()) {
                    delay(retryDelayMillis)
                    countries = this@AtomBPCManagerImpl.getCountryService()
                        .getCountriesByPackage(objectOfGroup.area)
                    if (countries.isEmpty()) {
                       exception(
                            AtomException(
                                Errors.AtomErrorCodes.inventory_Failed_Due_To_Empty_List_7210,
                                Errors.getAtomErrorMessage(
                                    Errors.AtomErrorCodes.inventory_Failed_Due_To_Empty_List_7210
                                )
                            )
                        )
                        return@launch
                    }
                }
                withContext(Dispatchers.Main) {
                    response(countries)
                }
            } catch (e: Exception) {
                // Every failure here, an AtomException included, reaches the caller as
                // init_Internal_Server_Error_7203, so the error code from the service is not
                // passed on.
                withContext(Dispatchers.Main) {
                    exception(
                        AtomException(
                            Errors.AtomErrorCodes.init_Internal_Server_Error_7203,
                            Errors.getAtomErrorMessage(
                                Errors.AtomErrorCodes.init_Internal_Server_Error_7203
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Same fetch, single retry and error handling as getCountries, queried with the package's
     * operatorPKG.
     */
    override fun getCountriesByPackage(
        objectOfPackage: Package,
        response: (countries: List<Country>) -> Unit,
        exception: (e: AtomException) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                var countries = this@AtomBPCManagerImpl.getCountryService()
                    .getCountriesByPackage(objectOfPackage.operatorPKG)
                if (countries.isEmpty()) {
                    delay(retryDelayMillis)
                    countries = this@AtomBPCManagerImpl.getCountryService()
                        .getCountriesByPackage(objectOfPackage.operatorPKG)
                    if (countries.isEmpty()) {
                        exception(
                            AtomException(
                                Errors.AtomErrorCodes.inventory_Failed_Due_To_Empty_List_7210,
                                Errors.getAtomErrorMessage(
                                    Errors.AtomErrorCodes.inventory_Failed_Due_To_Empty_List_7210
                                )
                            )
                        )
                        return@launch
                    }
                }
                withContext(Dispatchers.Main) {
                    response(countries)
                }
            } catch (e: AtomException) {
                withContext(Dispatchers.Main) {
                    exception(e)
                }
            }
        }
    }

    /**
     * Same single-retry flow, queried with operatorPKG and the group's area together. An empty
     * result for that pair after the retry is reported as 7210.
     */
    override fun getCountriesByPackageAndGroup(
        objectOfPackage: Package,
        objectOfGroup: Group,
        response: (countries: List<Country>) -> Unit,
        exception: (e: AtomException) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                var countries = this@AtomBPCManagerImpl.getCountryService()
                    .getCountriesByPackageAndArea(objectOfPackage.operatorPKG, objectOfGroup.area)
                if (countries.isEmpty()) {
                    delay(retryDelayMillis)
                    countries = this@AtomBPCManagerImpl.getCountryService()
                        .getCountriesByPackageAndArea(objectOfPackage.operatorPKG, objectOfGroup.area)
                    if (countries.isEmpty()) {
                        exception(
                            AtomException(
                                Errors.AtomErrorCodes.inventory_Failed_Due_To_Empty_List_7210,
                                Errors.getAtomErrorMessage(
                                    Errors.AtomErrorCodes.inventory_Failed_Due_To_Empty_List_7210
                                )
                            )
                        )
                        return@launch
                    }
                }
                withContext(Dispatchers.Main) {
                    response(countries)
                }
            } catch (e: AtomException) {
                withContext(Dispatchers.Main) {
                    exception(e)
                }
            }
        }
    }

    /**
     * Same single-retry flow, queried with operatorPKG and the protocol value together.
     */
    override fun getCountriesByPackageAndProtocol(
        objectOfPackage: Package,
        objectOfProtocol: Protocol,
        response: (countries: List<Country>) -> Unit,
        exception: (e: AtomException) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                var countries = this@AtomBPCManagerImpl.getCountryService()
                    .getCountriesByPackageAndProtocol(
                        objectOfPackage.operatorPKG,
                        objectOfProtocol.protocol
                    )
                if (countries.isEmpty()) {
                    delay(retryDelayMillis)
                    countries = this@AtomBPCManagerImpl.getCountryService()
                        .getCountriesByPackageAndProtocol(
                            objectOfPackage.operatorPKG,
                            objectOfProtocol.protocol
                        )
                    if (countries.isEmpty()) {
                        exception(
                            AtomException(
                                Errors.AtomErrorCodes.inventory_Failed_Due_To_Empty_List_7210,
                                Errors.getAtomErrorMessage(
                                    Errors.AtomErrorCodes.inventory_Failed_Due_To_Empty_List_7210
                                )
                            )
                        )
                        return@launch
                    }
                }
                withContext(Dispatchers.Main) {
                    response(countries)
                }
            } catch (e: AtomException) {
                withContext(Dispatchers.Main) {
                    exception(e)
                }
            }
        }
    }

    /**
     * Same single-retry flow as getCountries, queried with the protocol value only.
     */
    override fun getCountriesByProtocol(
        objectOfProtocol: Protocol,
        response: (countries: List<Country>) -> Unit,
        exception: (e: AtomException) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                var countries = this@AtomBPCManagerImpl.getCountryService().getCountriesByProtocol(objectOfProtocol.protocol)
                if (countries.isEmpty()) {
                    delay(retryDelayMillis)
                    countries = this@AtomBPCManagerImpl.getCountryService().getCountriesByProtocol(objectOfProtocol.protocol)
                    if (countries.isEmpty()) {
                        exception(
                            AtomException(
                                Errors.AtomErrorCodes.inventory_Failed_Due_To_Empty_List_7210,
                                Errors.getAtomErrorMessage(
                                    Errors.AtomErrorCodes.inventory_Failed_Due_To_Empty_List_7210
                                )
                            )
                        )
                        return@launch
                    }
                }
                withContext(Dispatchers.Main) {
                    response(countries)
                }
            } catch (e: AtomException) {
                withContext(Dispatchers.Main) {
                    exception(e)
                }
            }
        }
    }
    //endregion

}
