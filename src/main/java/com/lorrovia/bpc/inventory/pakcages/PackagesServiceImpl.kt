/*
 * Applies incremental package changes from a LocalDataModel onto stored Package objects and writes
 * them back in one batch. Each incoming package model is handled by its flags. Updated packages
 * are fetched, get their scalar fields overwritten, and have their related lists patched by the
 * updatePackages* helpers. Deleted packages are fetched and marked inactive. Added packages are
 * mapped from the model, and their countries, cities, channels and custom attributes are rebuilt
 * from the lookup services. Each resulting Package is appended to localData.inventoryPackages, and
 * the list is written only if it is non-empty. Two updatePackages overloads run this flow, one
 * against a given Realm and one without it.
 */
package com.lorrovia.bpc.inventory.pakcages

import com.lorrovia.bpc.BaseService
import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext
import com.lorrovia.bpc.mapper.ObjectMapper
import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.CustomAttribute
import com.lorrovia.core.models.LocalData
import com.garvefen.core.errors.Errors
import com.garvefen.core.iRepo.IPackagesRepo
import com.garvefen.core.iService.IChannelsService
import com.garvefen.core.iService.ICityService
import com.garvefen.core.iService.ICountryService
import com.garvefen.core.iService.ICustomAttributesService
import com.garvefen.core.iService.IPackagesService
import com.garvefen.core.iService.IProtocolService
import com.garvefen.core.iService.IPurposeService
import com.garvefen.core.models.LocalDataModel
import com.garvefen.core.models.PackagesModel
import io.realm.Realm

class PackagesServiceImpl : BaseService(), IPackagesService {

    /**
     * Collaborators are resolved lazily from Koin on first use, so building the service needs none
     * of them to be registered yet.
     */
    private val packagesRepo: IPackagesRepo by lazy { getKoin().get() }
    private val channelsService: IChannelsService by lazy { getKoin().get() }
    private val cityService: ICityService by lazy { getKoin().get() }
    private val countryService: ICountryService by lazy { getKoin().get() }
    /**
     * The batch-update paths load and write packages through this injected IPackagesService rather
     * than calling packagesRepo directly.
     */
    private val packagesService: IPackagesService by lazy { getKoin().get() }
    private val protocolService: IProtocolService by lazy { getKoin().get() }
    private val purposeService: IPurposeService by lazy { getKoin().get() }
    private val customAttributesService: ICustomAttributesService by lazy { getKoin().get() }

    /**
     * Patches pkg.channels in place from the model's channel entries and returns the same pkg. A
     * deleted entry removes every channel with an equal id. An added entry, or any entry when
     * allInsert is true, is looked up by numeric id and appended. An entry flagged both deleted
     * and added with id 12 first removes channel 12 and then appends a freshly fetched one. If
     * pkg.channels is null, nothing changes.
     */
    suspend fun updatePackagesChannels(
        it: PackagesModel,
        pkg: com.lorrovia.core.models.Package,
        allInsert: Boolean = false
    ): com.lorrovia.core.models.Package {

        it.channels?.forEach {
            if (it.deleted) pkg.channels?.removeAll { channel ->
                channel.id == it.id
            }
            if (it.added || allInsert) {
                // Any exception from the id conversion or the lookup is caught here, so only this
                // entry is skipped and the loop goes on.
                try {
                    it.id?.toInt()?.let { id ->
                        val channel = channelsService.getChannel(id)
                        pkg.channels?.add(channel)
                    }
                } catch (e: Exception) {
                }
            }
        }
        return pkg
    }

    /**
     * Follows the same add and remove rules as the channel helper, matched on id. Nothing is
     * caught here, so a null from getCity fails on '!!' and leaves the method, which stops the
     * remaining city entries.
     */
    suspend fun updatePackagesCities(
        it: PackagesModel,
        pkg: com.lorrovia.core.models.Package,
        allInsert: Boolean = false
    ): com.lorrovia.core.models.Package {
        it.cities?.forEach {
            if (it.deleted)
                pkg.cities?.removeAll { city ->
                    city.id == it.id
                }

            if (it.added || allInsert) {
                it.id?.toInt()?.let { id ->
                    val city = cityService.getCity(id)
                    pkg.cities?.add(city!!)
                }
            }
        }
        return pkg
    }

    /**
     * Countries are matched by their country code instead of an id, and that code goes straight to
     * getCountry with no conversion. Entries with a null code are never added.
     */
    suspend fun updatePackagesCountries(
        it: PackagesModel,
        pkg: com.lorrovia.core.models.Package,
        allInsert: Boolean = false
    ): com.lorrovia.core.models.Package {

        it.countries?.forEach {
            if (it.deleted)
                pkg.countries?.removeAll { country ->
                    country.country == it.country
                }

            if (it.added || allInsert) {
                it.country?.let { countryCode ->
                    val country = countryService.getCountry(countryCode)
                    pkg.countries?.add(country)
                }
            }
        }
        return pkg
    }

    /**
     * Handles up to three flags per entry, in this order. Updated copies the entry's value onto
     * the first attribute whose master attribute id matches. Deleted removes all matching
     * attributes. Added, or allInsert, builds a new CustomAttribute linked to the master attribute
     * fetched by id. Matching always uses masterCustomAttribute.id, never the attribute's own id.
     */
    suspend fun updatePackagesCustomAttribute(
        it: PackagesModel,
        pkg: com.lorrovia.core.models.Package,
        allInsert: Boolean = false
    ): com.lorrovia.core.models.Package {
        it.customAttributes?.toList()?.forEach { item ->
            if (item.updated)
                pkg.customAttributes?.find {
                    it?.masterCustomAttribute?.id == item.id
                }?.let {
                    it.value = item.value
                }
            if (item.deleted)
                pkg.customAttributes?.removeAll {
                    it?.masterCustomAttribute?.id == item.id
                }
            // With allInsert an entry is created even if it is only flagged updated. The
            // new-package path therefore clears the list before calling with allInsert, so only
            // these freshly built attributes remain.
            if (item.added || allInsert) {
                item.id?.let { id ->
                    val masterCustomAttribute =
                        customAttributesService.getMasterCustomAttribute(id)
                    val customAttribute = CustomAttribute()
                    customAttribute.masterCustomAttribute = masterCustomAttribute
                    customAttribute.value = item.value

                    pkg.customAttributes?.add(customAttribute)
                }
            }
        }
        return pkg
    }

    /**
     * Protocols are matched by name. getProtocol is called with false as its second argument, and
     * a null result fails on '!!', which ends the loop.
     */
    suspend fun updatePackagesProtocol(
        it: PackagesModel,
        pkg: com.lorrovia.core.models.Package,
        allInsert: Boolean = false
    ): com.lorrovia.core.models.Package {

        it.protocols?.forEach {
            if (it.deleted)
                pkg.protocols?.removeAll { protocol ->
                    protocol.protocol == it.protocol
                }

            if (it.added || allInsert) {
                it.protocol?.let { protocolName ->
                    val protocol = protocolService.getProtocol(protocolName, false)
                    pkg.protocols?.add(protocol!!)
                }
            }
        }
        return pkg
    }

    /**
     * Same shape as the city helper, keyed on the numeric id through purposeService, and iterating
     * a toList() copy of the model's purpose list.
     */
    suspend fun updatePackagesPurpose(
        it: PackagesModel,
        pkg: com.lorrovia.core.models.Package,
        allInsert: Boolean = false
    ): com.lorrovia.core.models.Package {
        it.purpose?.toList()?.forEach {
            if (it.deleted)
                pkg.purpose?.removeAll { purpose ->
                    purpose.id == it.id
                }
            if (it.added || allInsert) {
                it.id?.toInt()?.let { id ->
                    val purpose = purposeService.getPurpose(id)
                    pkg.purpose?.add(purpose!!)
                }
            }
        }
        return pkg
    }

    /**
     * Passes straight to the repository; a RepoException from it reaches the caller unwrapped.
     */
    @Throws(RepoException::class)
    override suspend fun deletePackage(packageObject: com.lorrovia.core.models.Package) =
        packagesRepo.deletePackage(packageObject)

    /**
     * A null from the repository fails on '!!' inside the try. A missing package and a repository
     * error therefore both surface as AtomException _7031, with the original exception as the
     * cause.
     */
    @Throws(AtomException::class)
    override suspend fun getPackage(packageId: String, database: Realm): com.lorrovia.core.models.Package =
        try {
            packagesRepo.getPackage(packageId, database)!!
        } catch (e: Exception) {
            throw AtomException(
                Errors.AtomErrorCodes._7031,
                Errors.getAtomErrorMessage(Errors.AtomErrorCodes._7031),
                e
            )
        }


    /**
     * A null list becomes empty and null elements are dropped. Any failure is rethrown as
     * AtomException _7032.
     */
    @Throws(AtomException::class)
    override suspend fun getPackages(): List<com.lorrovia.core.models.Package> =
        try {
            packagesRepo.getPackages().orEmpty().filterNotNull()
        } catch (e: Exception) {
            throw AtomException(
                Errors.AtomErrorCodes._7032,
                Errors.getAtomErrorMessage(Errors.AtomErrorCodes._7032),
                e
            )
        }


    /**
     * Uses the same null handling and the same error code _7032 as getPackages.
     */
    override suspend fun getPackagesByGroup(groupId: String): List<com.lorrovia.core.models.Package> =
        try {
            packagesRepo.getPackagesByGroup(groupId).orEmpty().filterNotNull()
        } catch (e: Exception) {
            throw AtomException(
                Errors.AtomErrorCodes._7032,
                Errors.getAtomErrorMessage(Errors.AtomErrorCodes._7032),
                e
            )
        }


    /**
     * Both write overloads delegate to the repository unchanged; the second one targets the given
     * Realm.
     */
    @Throws(RepoException::class)
    override suspend fun updatePackages(packages: List<com.lorrovia.core.models.Package>) =
        packagesRepo.updatePackages(packages)


    @Throws(RepoException::class)
    override suspend fun updatePackages(
        packages: List<com.lorrovia.core.models.Package>,
        database: Realm
    ) = packagesRepo.updatePackages(packages, database)


    /**
     * Collects core packages from a copy of the incoming models into localData.inventoryPackages,
     * then writes that list in one call with the given Realm. For a model with id "7" and only
     * updated set, package 7 is loaded, its name and limits are overwritten, its lists are
     * patched, and it is appended once. If deleted is also set, the same package is appended a
     * second time, now inactive. The added branch is checked apart from the id check.
     */
    @Throws(RepoException::class)
    override suspend fun updatePackages(
        updatedJson: LocalDataModel,
        localData: LocalData,
        database: Realm
    ): LocalData {
        updatedJson?.packages?.toList()?.forEach {
            it.id?.let { id ->
                if (it.updated) {
                    try {
                        // Fetching the package first means an unknown id throws and the error
                        // reaches the caller. The scalar fields are then replaced with the model's values as
                        // given.
                        val packagesCore = packagesService.getPackage(id, database)
                        packagesCore?.name = it.name
                        packagesCore?.sessionLimit = it.sessionLimit
                        packagesCore?.multiLogin = it.multiLogin
                        packagesCore?.accounts = it.accounts
                        packagesCore?.concurrentUsers = it.concurrentUsers
                        // Each list helper has its own catch. A failure in one, such as a city
                        // lookup returning null, leaves that list partly patched, and the next
                        // helper still runs.
                        try {
                            updatePackagesCountries(it, packagesCore!!, false)
                        } catch (e: Exception) {
                        }
                        try {
                            updatePackagesChannels(it, packagesCore!!, false)
                        } catch (e: Exception) {
                        }
                        try {
                            updatePackagesCities(it, packagesCore!!, false)
                        } catch (e: Exception) {
                        }
                        try {
                            updatePackagesProtocol(it, packagesCore!!, false)
                        } catch (e: Exception) {
                        }
                        try {
                            updatePackagesPurpose(it, packagesCore!!, false)
                        } catch (e: Exception) {
                        }
                        try {
                            updatePackagesCustomAttribute(it, packagesCore!!, false)
                        } catch (e: Exception) {
                        }
                        localData.inventoryPackages?.add(packagesCore!!)
                    } catch (e: Exception) {
                        throw e
                    }
                }

                // A deletion only sets active to false and queues the package for the batch write.
                // Here an unknown id is caught and ignored, unlike in the updated branch.
                if (it.deleted) {
                    try {
                        val packagesCore = packagesService.getPackage(id, database)
                        packagesCore?.active = false
                        localData.inventoryPackages?.add(packagesCore!!)
                    } catch (e: Exception) {
                    }
                }
            }


            if (it.added) {
                try {
                    // The mapper result is nullable. A null result makes the first '!!' throw,
                    // which skips this package. Protocols and purpose keep the mapped values,
                    // while custom attributes are cleared here and filled again from the model.
                    val packagesCore = ObjectMapper.packageMapper
                        .bpcToCore(it, CycleAvoidingMappingContext())

                    // The mapped lists are refilled from the services below
                    packagesCore?.countries?.clear()
                    packagesCore?.cities?.clear()
                    packagesCore?.channels?.clear()
                    packagesCore?.customAttributes?.clear()
                    // With allInsert set to true, every custom attribute entry in the model is
                    // created, whatever its added flag.
                    if (packagesCore != null) updatePackagesCustomAttribute(it, packagesCore, true)

                    // Countries, cities and channels are filled from every model entry, and the
                    // entries' added and deleted flags are not read here.
                    it.countries?.forEach { countryModel ->
                        countryModel.country?.let { country ->
                            packagesCore!!.countries?.add(countryService.getCountry(country))
                        }
                    }

                    // A non-convertible id or a missing city throws, and the outer catch then
                    // drops this whole new package, not just the city.
                    it.cities?.forEach { cityModel ->
                        cityModel.id?.toInt()?.let { cityId ->
                            packagesCore!!.cities?.add(cityService.getCity(cityId)!!)
                        }
                    }

                    it.channels?.forEach { channelModel ->
                        channelModel.id?.toInt()?.let { channelId ->
                            packagesCore!!.channels?.add(channelsService.getChannel(channelId))
                        }
                    }

                    // Reached only when every lookup above succeeded; the mapped package then
                    // joins the batch.
                    localData.inventoryPackages?.add(packagesCore!!)
                } catch (e: Exception) {
                }
            }
        }
        // The whole list is written, including any packages it held before this call. Nothing is
        // written when the list is empty, for example when every model failed or carried no flags.
        localData.inventoryPackages?.let {
            if (it.size > 0) {
                packagesService.updatePackages(it, database)
                // The Package type is recorded in cachedItems only after a non-empty
                // write.
                cachedItems.add(com.lorrovia.core.models.Package::class.java)
            }
        }

        return localData
    }


    /**
     * Same flow as the Realm overload above, but packages are loaded with getPackage(id) and
     * written with updatePackages(list), with no Realm passed.
     */
    @Throws(RepoException::class)
    override suspend fun updatePackages(
        updatedJson: LocalDataModel,
        localData: LocalData
    ): LocalData {
        updatedJson?.packages?.toList()?.forEach {
            it.id?.let { id ->
                if (it.updated) {
                    try {
                        val packagesCore = packagesService.getPackage(id)
                        packagesCore?.name = it.name
                        packagesCore?.sessionLimit = it.sessionLimit
                        packagesCore?.multiLogin = it.multiLogin
                        packagesCore?.accounts = it.accounts
                        packagesCore?.concurrentUsers = it.concurrentUsers
                        try {
                            updatePackagesCountries(it, packagesCore!!, false)
                        } catch (e: Exception) {
                        }
                        try {
                            updatePackagesChannels(it, packagesCore!!, false)
                        } catch (e: Exception) {
                        }
                        try {
                            updatePackagesCities(it, packagesCore!!, false)
                        } catch (e: Exception) {
                        }
                        try {
                            updatePackagesProtocol(it, packagesCore!!, false)
                        } catch (e: Exception) {
                        }
                        try {
                            updatePackagesPurpose(it, packagesCore!!, false)
                        } catch (e: Exception) {
                        }
                        try {
                            updatePackagesCustomAttribute(it, packagesCore!!, false)
                        } catch (e: Exception) {
                        }
                        localData.inventoryPackages?.add(packagesCore!!)
                    } catch (e: Exception) {
                        // Rethrown as it is, so one failed update ends the call before the write
                        // below.
                        throw e
                    }
                }

                // As in the Realm overload, a failed lookup for a deleted package is caught, and
                // only that package is left out.
                if (it.deleted) {
                    try {
                        val packagesCore = packagesService.getPackage(id)
                        packagesCore?.active = false
                        localData.inventoryPackages?.add(packagesCore!!)
                    } catch (e: Exception) {
                    }
                }
            }

            // New packages are built the same way as in the Realm overload: the mapped lists are
            // cleared and then refilled entry by entry.
            if (it.added) {
                try {
                    val packagesCore = ObjectMapper.packageMapper
                        .bpcToCore(it, CycleAvoidingMappingContext())

                    // The mapped lists are refilled from the services below
                    packagesCore?.countries?.clear()
                    packagesCore?.cities?.clear()
                    packagesCore?.channels?.clear()
                    packagesCore?.customAttributes?.clear()
                    if (packagesCore != null) updatePackagesCustomAttribute(it, packagesCore, true)

                    it.countries?.forEach { countryModel ->
                        countryModel.country?.let { country ->
                            packagesCore!!.countries?.add(countryService.getCountry(country))
                        }
                    }

                    it.cities?.forEach { cityModel ->
                        cityModel.id?.toInt()?.let { cityId ->
                            packagesCore!!.cities?.add(cityService.getCity(cityId)!!)
                        }
                    }

                    it.channels?.forEach { channelModel ->
                        channelModel.id?.toInt()?.let { channelId ->
                            packagesCore!!.channels?.add(channelsService.getChannel(channelId))
                        }
                    }

                    localData.inventoryPackages?.add(packagesCore!!)
                } catch (e: Exception) {
                }
            }
        }
        localData.inventoryPackages?.let {
            if (it.size > 0) {
                // No Realm is passed here; cachedItems gets the Package type only when this write
                // is reached.
                packagesService.updatePackages(it)
                cachedItems.add(com.lorrovia.core.models.Package::class.java)
            }

        }

        return localData
    }


    /**
     * Same null and error handling as the Realm overload: a null or a failure becomes
     * AtomException _7031, with the cause kept.
     */
    @Throws(AtomException::class)
    override suspend fun getPackage(packageId: String): com.lorrovia.core.models.Package =
        try {
            packagesRepo.getPackage(packageId)!!
        } catch (e: Exception) {
            throw AtomException(
                Errors.AtomErrorCodes._7031,
                Errors.getAtomErrorMessage(Errors.AtomErrorCodes._7031),
                e
            )
        }
}
