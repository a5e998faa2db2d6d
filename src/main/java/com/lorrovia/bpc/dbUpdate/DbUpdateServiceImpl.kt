/*
 * Applies a fetched LocalDataModel to local storage by giving each inventory category (channels,
 * cities, countries, data centers, DNS, features, groups, custom attributes, packages, protocols,
 * purposes) to its own injected service. Each per-category method follows one pattern: read
 * BaseRepository.database, call the service with that handle, turn any failure into an
 * AtomException with Inventory_update_faild_7207, and close the handle in finally. If reading the
 * handle throws, the service is called without one instead. updateLocalData runs nine of these
 * steps in a fixed order, each opening and closing its own handle, and then posts an
 * InventoryUpdate built from cachedItems to resultsLiveData.
 */
package com.lorrovia.bpc.dbUpdate

import com.lorrovia.bpc.BaseService
import com.lorrovia.bpc.repository.BaseRepository
import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.LocalData
import com.garvefen.core.errors.Errors.AtomErrorCodes
import com.garvefen.core.errors.Errors.Companion.getAtomErrorMessage
import com.garvefen.core.iRepo.IDbUpdateRepo
import com.garvefen.core.iService.IChannelsService
import com.garvefen.core.iService.ICityService
import com.garvefen.core.iService.ICountryService
import com.garvefen.core.iService.ICustomAttributesService
import com.garvefen.core.iService.IDataCenterService
import com.garvefen.core.iService.IDbUpdateService
import com.garvefen.core.iService.IDnsService
import com.garvefen.core.iService.IFeatureService
import com.garvefen.core.iService.IGroupService
import com.garvefen.core.iService.IPackagesService
import com.garvefen.core.iService.IProtocolService
import com.garvefen.core.iService.IPurposeService
import com.garvefen.core.models.LocalDataModel
import com.lorrovia.bpc.InventoryUpdate
import org.koin.core.component.inject

/**
 * Every call on one instance works on the same cachedData object, so two updates running at once
 * through this instance share one LocalData.
 */
class DbUpdateServiceImpl : BaseService(), IDbUpdateService {
    private val repo: IDbUpdateRepo by inject()

    /**
     * Each service uses Koin's lazy inject, so it is looked up on its first use, and a missing
     * binding fails inside the first update that needs it rather than when this class is built.
     */
    private val protocolService: IProtocolService by inject()

    private val customAttributesService: ICustomAttributesService by inject()

    private val dataCenterService: IDataCenterService by inject()

    private val countryService: ICountryService by inject()

    private val dnsService: IDnsService by inject()

    private val cityService: ICityService by inject()

    private val packagesService: IPackagesService by inject()

    private val channelsService: IChannelsService by inject()

    private val purposeService: IPurposeService by inject()

    private val featureService: IFeatureService by inject()

    private val groupService: IGroupService by inject()


    // Shared local data handed to every service update
    private var cachedData: LocalData = LocalData()

    /**
     * Returns whatever channelsService produces; the database path and the fallback path call two
     * different overloads of updateChannels.
     */
    @Throws(AtomException::class, RepoException::class)
    override suspend fun updateChannels(
        updatedJson: LocalDataModel,
        localData: LocalData
    ): LocalData {
        // Only an exception thrown while reading the handle selects the fallback; an exception
        // from the fallback call itself is not wrapped and reaches the caller as thrown.
        val database = try {
            BaseRepository.database
        } catch (ex: Exception) {
            // No database available: update without one
            return channelsService.updateChannels(updatedJson, cachedData)
        }
        // With an open database, any failure, including an AtomException from the service itself,
        // is rethrown as Inventory_update_faild_7207 with the original exception as the cause.
        try {
            return channelsService.updateChannels(updatedJson, cachedData, database)
        } catch (e: Exception) {
            throw AtomException(
                AtomErrorCodes.Inventory_update_faild_7207, getAtomErrorMessage(
                    AtomErrorCodes.Inventory_update_faild_7207
                ), e
            )
        } finally {
            // The handle is closed on success and after wrapping alike; if closeDatabase itself
            // throws, that exception replaces the returned value or the pending AtomException.
            BaseRepository.closeDatabase(database)
        }
    }

    @Throws(AtomException::class)
    override suspend fun updateCities(updatedJson: LocalDataModel, localData: LocalData): LocalData {
        // This follows the same steps as updateChannels: open, fall back without a database, wrap
        // failures as Inventory_update_faild_7207, and close in finally.
        val database = try {
            BaseRepository.database
        } catch (ex: Exception) {
            // No database available: update without one
            return cityService.updateCities(updatedJson, cachedData)
        }
        try {
            // The cityService call gets both cachedData and the handle read above.
            return cityService.updateCities(updatedJson, cachedData, database)
        } catch (e: Exception) {
            throw AtomException(
                AtomErrorCodes.Inventory_update_faild_7207, getAtomErrorMessage(
                    AtomErrorCodes.Inventory_update_faild_7207
                ), e
            )
        } finally {
            BaseRepository.closeDatabase(database)
        }
    }

    /**
     * Countries run after features and before cities in updateLocalData.
     */
    @Throws(AtomException::class, RepoException::class)
    override suspend fun updateCountries(updatedJson: LocalDataModel, localData: LocalData): LocalData {
        val database = try {
            BaseRepository.database
        } catch (ex: Exception) {
            // No database available: update without one
            return countryService.updateCountries(updatedJson, cachedData)
        }
        try {
            // A RepoException from countryService is not seen by callers as a RepoException here;
            // it becomes the cause of the 7207 AtomException.
            return countryService.updateCountries(updatedJson, cachedData, database)
        } catch (e: Exception) {
            throw AtomException(
                AtomErrorCodes.Inventory_update_faild_7207, getAtomErrorMessage(
                    AtomErrorCodes.Inventory_update_faild_7207
                ), e
            )
        } finally {
            BaseRepository.closeDatabase(database)
        }
    }

    @Throws(AtomException::class)
    override suspend fun updateDataCenters(
        updatedJson: LocalDataModel,
        localData: LocalData
    ): LocalData {
        // Data centers run fourth in updateLocalData, after protocols.
        val database = try {
            BaseRepository.database
        } catch (ex: Exception) {
            // No database available: update without one
            return dataCenterService.updateDataCenters(updatedJson, cachedData)
        }
        try {
            return dataCenterService.updateDataCenters(updatedJson, cachedData, database)
        } catch (e: Exception) {
            throw AtomException(
                AtomErrorCodes.Inventory_update_faild_7207, getAtomErrorMessage(
                    AtomErrorCodes.Inventory_update_faild_7207
                ), e
            )
        } finally {
            BaseRepository.closeDatabase(database)
        }
    }

    @Throws(AtomException::class, RepoException::class)
    override suspend fun updateDns(updatedJson: LocalDataModel, localData: LocalData): LocalData {
        // DNS runs second in updateLocalData, right after the master custom attributes.
        val database = try {
            BaseRepository.database
        } catch (ex: Exception) {
            // No database available: update without one
            return dnsService.updateDns(updatedJson, cachedData)
        }
        try {
            return dnsService.updateDns(updatedJson, cachedData, database)
        } catch (e: Exception) {
            throw AtomException(
                AtomErrorCodes.Inventory_update_faild_7207, getAtomErrorMessage(
                    AtomErrorCodes.Inventory_update_faild_7207
                ), e
            )
        } finally {
            BaseRepository.closeDatabase(database)
        }
    }

    @Throws(AtomException::class, RepoException::class)
    override suspend fun updateFeatures(updatedJson: LocalDataModel, localData: LocalData): LocalData {
        // Features run after data centers and before countries in updateLocalData.
        val database = try {
            BaseRepository.database
        } catch (ex: Exception) {
            // No database available: update without one
            return featureService.updateFeatures(updatedJson, cachedData)
        }
        try {
            return featureService.updateFeatures(updatedJson, cachedData, database)
        } catch (e: Exception) {
            throw AtomException(
                AtomErrorCodes.Inventory_update_faild_7207, getAtomErrorMessage(
                    AtomErrorCodes.Inventory_update_faild_7207
                ), e
            )
        } finally {
            BaseRepository.closeDatabase(database)
        }
    }

    /**
     * updateGroup calls groupService.updateGroups; updateLocalData's sequence does not include
     * groups.
     */
    @Throws(AtomException::class, RepoException::class)
    override suspend fun updateGroup(updatedJson: LocalDataModel, localData: LocalData): LocalData {
        val database = try {
            BaseRepository.database
        } catch (ex: Exception) {
            // No database available: update without one
            return groupService.updateGroups(updatedJson, cachedData)
        }
        try {
            return groupService.updateGroups(updatedJson, cachedData, database)
        } catch (e: Exception) {
            throw AtomException(
                AtomErrorCodes.Inventory_update_faild_7207, getAtomErrorMessage(
                    AtomErrorCodes.Inventory_update_faild_7207
                ), e
            )
        } finally {
            BaseRepository.closeDatabase(database)
        }
    }

    /**
     * The steps run one after another in the order below, and each step finishes before the next
     * starts. The first step that throws ends the method, so later categories are not updated and
     * nothing is posted.
     */
    @Throws(AtomException::class, RepoException::class)
    override suspend fun updateLocalData(localDataApiResponse: LocalDataModel) {
        if (localDataApiResponse == null)
            return

        // Order of the nine steps: custom attributes, DNS, protocol, data centers, features,
        // countries, cities, channels, packages. Each step gets cachedData as its localData
        // argument.
        updateMasterCustomAttributes(localDataApiResponse, cachedData)
        updateDns(localDataApiResponse, cachedData)
        updateProtocol(localDataApiResponse, cachedData)
        updateDataCenters(localDataApiResponse, cachedData)
        updateFeatures(localDataApiResponse, cachedData)
        updateCountries(localDataApiResponse, cachedData)
        updateCities(localDataApiResponse, cachedData)
        updateChannels(localDataApiResponse, cachedData)
        // Packages are the last step. The InventoryUpdate is posted only when cachedItems holds at
        // least one entry, so a run that leaves it empty, size 0, posts nothing.
        updatePackage(localDataApiResponse, cachedData)

        // Publish the cached items once all database updates have completed
        if (cachedItems.size>0)resultsLiveData.postValue(InventoryUpdate(cachedItems))
    }

    /**
     * Unlike the other steps, the path with a database passes the localData argument rather than
     * cachedData. When the call comes from updateLocalData, that argument is the cachedData
     * object, so both paths see the same LocalData there.
     */
    @Throws(AtomException::class, RepoException::class)
    override suspend fun updateMasterCustomAttributes(
        updatedJson: LocalDataModel,
        localData: LocalData
    ): LocalData {
        val database = try {
            BaseRepository.database
        } catch (ex: Exception) {
            // No database available: update without one
            return customAttributesService.updateMasterCustomAttribute(updatedJson, cachedData)
        }
        try {
            // The service may return null on this path. The !! then throws a NullPointerException,
            // which the catch below turns into the 7207 AtomException. So the caller gets that
            // AtomException, not a null.
            return customAttributesService.updateMasterCustomAttribute(
                updatedJson,
                localData,
                database
            )!!
        } catch (e: Exception) {
            throw AtomException(
                AtomErrorCodes.Inventory_update_faild_7207, getAtomErrorMessage(
                    AtomErrorCodes.Inventory_update_faild_7207
                ), e
            )
        } finally {
            BaseRepository.closeDatabase(database)
        }
    }

    @Throws(AtomException::class, RepoException::class)
    override suspend fun updatePackage(updatedJson: LocalDataModel, localData: LocalData): LocalData {
        // Packages run after channels, making this the ninth and final step of updateLocalData.
        val database = try {
            BaseRepository.database
        } catch (ex: Exception) {
            // No database available: update without one
            return packagesService.updatePackages(updatedJson, cachedData)
        }
        try {
            return packagesService.updatePackages(updatedJson, cachedData, database)
        } catch (e: Exception) {
            throw AtomException(
                AtomErrorCodes.Inventory_update_faild_7207, getAtomErrorMessage(
                    AtomErrorCodes.Inventory_update_faild_7207
                ), e
            )
        } finally {
            BaseRepository.closeDatabase(database)
        }
    }

    @Throws(AtomException::class, RepoException::class)
    override suspend fun updateProtocol(updatedJson: LocalDataModel, localData: LocalData): LocalData {
        // Protocols run third in updateLocalData, after DNS and before data centers.
        val database = try {
            BaseRepository.database
        } catch (ex: Exception) {
            // No database available: update without one
            return protocolService.updateProtocol(updatedJson, cachedData)
        }
        try {
            return protocolService.updateProtocol(updatedJson, cachedData, database)
        } catch (e: Exception) {
            throw AtomException(
                AtomErrorCodes.Inventory_update_faild_7207, getAtomErrorMessage(
                    AtomErrorCodes.Inventory_update_faild_7207
                ), e
            )
        } finally {
            // As in the other steps, this closes the handle read at the start of this method.
            BaseRepository.closeDatabase(database)
        }
    }

    /**
     * updatePurpose calls purposeService.updatePurposes; updateLocalData's sequence does not
     * include purposes.
     */
    @Throws(AtomException::class, RepoException::class)
    override suspend fun updatePurpose(updatedJson: LocalDataModel, localData: LocalData): LocalData {
        val database = try {
            BaseRepository.database
        } catch (ex: Exception) {
            // No database available: update without one
            return purposeService.updatePurposes(updatedJson, cachedData)
        }
        try {
            // A failure here is wrapped with the same 7207 code as every other category, so the
            // error code alone does not show which step failed.
            return purposeService.updatePurposes(updatedJson, cachedData, database)
        } catch (e: Exception) {
            throw AtomException(
                AtomErrorCodes.Inventory_update_faild_7207, getAtomErrorMessage(
                    AtomErrorCodes.Inventory_update_faild_7207
                ), e
            )
        } finally {
            BaseRepository.closeDatabase(database)
        }
    }

}
