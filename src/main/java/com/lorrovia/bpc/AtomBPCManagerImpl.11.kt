package com.lorrovia.bpc

import app.auth.AccessTokenManager
import cache.CachedCountry
import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.models.City
import com.lorrovia.core.models.Protocol
import com.garvefen.core.errors.Errors
import com.garvefen.core.iService.IChannelsService
import com.garvefen.core.iService.ICityService
import com.garvefen.core.iService.ICountryService
import com.garvefen.core.iService.IGroupService
import com.garvefen.core.iService.IPackagesService
import com.garvefen.core.iService.IProtocolService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each request runs on its own coroutine on the IO dispatcher, and results are handed back through
 * the callbacks on the main dispatcher.
 */
class AtomBPCManagerImpl : AccessTokenManager(), AtomBPCManager {

    private val groupService: Lazy<IGroupService> = IGroupService.getInstance()
    private val channelsService: Lazy<IChannelsService> = IChannelsService.getInstance()
    private val protocolService: Lazy<IProtocolService> = IProtocolService.getInstance()
    private val cityService: Lazy<ICityService> = ICityService.getInstance()
    private val countryService: Lazy<ICountryService> = ICountryService.getInstance()
    private val packagesService: Lazy<IPackagesService> = IPackagesService.getInstance()
    private val cachedCountries: Lazy<List<CachedCountry>> = lazy { countryService.value.getCachedList() }

    /**
     * 5_00L is 500 ms, the wait before an empty city list is requested a second time.
     */
    private val retryDelayMillis = 5_00L

    override fun getProtocol(
        code: String,
        response: ((Protocol?) -> Unit)?,
        exception: ((AtomException) -> Unit)?
    ) {
        CoroutineScope(DEFAULT_SCOPE_CONTEXT.value).launch {
            val protocol = try {
                protocolService.value.getProtocol(code)
            } catch (ex: AtomException) {
                withContext(Dispatchers.Main) { exception?.invoke(ex) }
                // Returning here means the response callback never runs after an error.
                return@launch
            }
            // Both callbacks are nullable, so a null callback drops that outcome without notice.
            withContext(Dispatchers.Main) {
                response?.invoke(protocol)
            }
        }
    }

    override fun getCitiesByProtocol(
        objectOfProtocol: Protocol,
        response: (MutableList<City>?) -> Unit,
        exception: (AtomException) -> Unit
    ) {
        CoroutineScope(DEFAULT_SCOPE_CONTEXT.value).launch {
            try {
                // This is a var because the retry below replaces it.
                var cities = cityService.value.getCitiesByProtocol(objectOfProtocol.protocol)
                // An empty inventory is retried once after a short delay before it is reported.
                if (cities.isEmpty()) {
                    delay(retryDelayMillis)
                    cities = cityService.value.getCitiesByProtocol(objectOfProtocol.protocol)
                    if (cities.isEmpty()) {
                        // Only a second empty result becomes an error; a non-empty first or second
                        // list goes to the response.
                        val code = Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210
                        exception(
                            AtomException(
                                code,
                                Errors.getAtomErrorMessage(code)
                            )
                        )
                        return@launch
                    }
                }
                withContext(Dispatchers.Main) {
                        response(cities)
                }
            } catch (ex: AtomException) {
                withContext(Dispatchers.Main) { exception(ex) }
            }
        }
    }

    override fun getCity(
        cityId: Int,
        response: (City?) -> Unit,
        exception: (AtomException) -> Unit
    ) {
        CoroutineScope(DEFAULT_SCOPE_CONTEXT.value).launch {
            try {
                val city = cityService.value.getCity(cityId)
                withContext(Dispatchers.Main) {
                    response(city)
                }
            } catch (ex: AtomException) {
                withContext(Dispatchers.Main) { exception(ex) }
            }
        }
    }
    companion object {
        private val DEFAULT_SCOPE_CONTEXT = lazy { Dispatchers.IO }
    }

}
