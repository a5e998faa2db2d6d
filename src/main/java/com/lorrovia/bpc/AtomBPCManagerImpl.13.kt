package com.lorrovia.bpc

import app.auth.AccessTokenManager
import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.models.Country
import com.lorrovia.core.models.Group
import com.garvefen.core.iService.ICountryService
import com.garvefen.core.iService.IGroupService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import models.LocationRows

internal class AtomBPCManagerImpl : AccessTokenManager(), AtomBPCManager {

    /**
     * Each service is built on first use, so creating this manager builds none of them.
     */
    private val countryService: ICountryService by lazy { CountryService() }
    private val groupService: IGroupService by lazy { GroupService() }
    private val channelsService by lazy { ChannelsService() }
    private val cityService by lazy { CityService() }
    private val packagesService by lazy { PackagesService() }
    private val cachedCountries by lazy { listOf<LocationRows>() }

    // Countries

    override fun getCountry(
        countrySlug: String,
        response: (Country) -> Unit,
        exception: (AtomException) -> Unit
    ) {
        // The lookup runs on the IO dispatcher, and either callback is then switched to Main so
        // callers can touch UI. Only AtomException reaches the exception callback; any other
        // throwable reaches neither callback.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val countries = countryService.getCountry(countrySlug)
                withContext(Dispatchers.Main) { response(countries) }
            } catch (e: AtomException) {
                withContext(Dispatchers.Main) { exception(e) }
            }
        }
    }

    // Groups

    override fun getGroup(
        groupId: String,
        response: (Group) -> Unit,
        exception: (AtomException) -> Unit
    ) {
        // Same threading as getCountry: the work runs on IO and one callback runs on Main.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val groups = groupService.getGroup(groupId)
                withContext(Dispatchers.Main) { response(groups) }
            } catch (e: AtomException) {
                withContext(Dispatchers.Main) { exception(e) }
            }
        }
    }

}
