package com.lorrovia.bpc

import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.models.City
import com.lorrovia.core.models.Country
import com.lorrovia.core.models.Group
import com.lorrovia.core.models.Package
import com.lorrovia.core.models.Protocol
import com.garvefen.core.errors.Errors
import com.garvefen.core.iService.ICityService
import com.garvefen.core.iService.IChannelsService
import com.garvefen.core.iService.ICountryService
import com.garvefen.core.iService.IPackagesService
import app.auth.AccessTokenManager
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Members used here but declared in other sections of this class:
// fun getCityService(): ICityService
class AtomBPCManagerImpl : AccessTokenManager(), AtomBPCManager {

    companion object {
        private lateinit var LOG_TAG: Lazy<String>

        private lateinit var DEFAULT_SCOPE_CONTEXT: Lazy<CoroutineContext>
    }

    private lateinit var countryService: Lazy<ICountryService>

    private lateinit var channelsService2: Lazy<IChannelsService>
    private lateinit var packagesService: Lazy<IPackagesService>
    private lateinit var cityService: Lazy<ICityService>

    private lateinit var cachedCountries: Lazy<List<Country>>

    private val retryDelayMillis: Long


    /**
     * Runs on the IO dispatcher and retries once. If the first result is empty, it waits
     * retryDelayMillis and asks again. If the second result is also empty, it reports error 7210,
     * so response never receives an empty list.
     */
    override fun getCities(response: (List<City>) -> Unit, exception: (AtomException) -> Unit) {
        // A new scope is made for each call and is not tied to any caller lifecycle, so the caller
        // cannot cancel the request and it outlives the caller.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                var cities = getCityService().getCities()
                if (cities.isEmpty()) {
                    delay(retryDelayMillis)
                    cities = getCityService().getCities()
                    if(!cities.isEmpty()){
                      withContext(Dispatchers.Main){
                          response(cities)
                      }
                    }
                    else{
                        exception(AtomException(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210,Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210) ))
                    }
                } else {
                    // Callbacks on this path switch to the Main dispatcher before running.
                    withContext(Dispatchers.Main) {
                        response(cities)
                    }
                }
            } catch (e: AtomException) {
                withContext(Dispatchers.Main) {
                    exception(e)
                }
            }
        }
    }


    /**
     * Follows the same one-retry rule as getCities, with both attempts keyed by
     * objectOfCountry.country.
     */
    override fun getCitiesByCountry(
        objectOfCountry: Country,
        response: (List<City>) -> Unit,
        exception: (AtomException) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                var cities =
                    getCityService().getCitiesByCountry(objectOfCountry.country)
                if (cities.isEmpty()) {
                    delay(retryDelayMillis)
                    cities = getCityService().getCitiesByCountry(objectOfCountry.country)
                    if (!cities.isEmpty()){
                        withContext(Dispatchers.Main) {
                            response(cities)
                        }
                    }
                    else{
                        exception(AtomException(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210,Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210) ))
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        response(cities)
                    }
                }

            } catch (e: AtomException) {
                withContext(Dispatchers.Main) {
                    exception(e)
                }
            }
        }
    }

    override fun getCitiesByGroup(
        objectOfGroup: Group,
        response: (List<City>) -> Unit,
        exception: (AtomException) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // The helper takes exception before response, the reverse of this method's parameter
            // order. Keep that order when editing these delegating calls.
            this@AtomBPCManagerImpl.citiesByGroupCoroutine(objectOfGroup, exception, response)
        }
    }


    override fun getCitiesByPackage(
        objectOfPackage: Package,
        response: (List<City>) -> Unit,
        exception: (AtomException) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            this@AtomBPCManagerImpl.citiesByPackageCoroutine(objectOfPackage, exception, response)
        }
    }

    override fun getCitiesByPackageAndGroup(
        objectOfPackage: Package,
        objectOfGroup: Group,
        response: (List<City>) -> Unit,
        exception: (AtomException) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            this@AtomBPCManagerImpl.citiesByPackageAndGroupCoroutine(
                objectOfPackage,
                objectOfGroup,
                exception,
                response
            )
        }
    }

    override fun getCitiesByPackageAndProtocol(
        objectOfPackage: Package,
        objectOfProtocol: Protocol,
        response: (List<City>) -> Unit,
        exception: (AtomException) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            this@AtomBPCManagerImpl.citiesByPackageAndProtocolCoroutine(
                objectOfPackage,
                objectOfProtocol,
                exception,
                response
            )
        }

    }

}
