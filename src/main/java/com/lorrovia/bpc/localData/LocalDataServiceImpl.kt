/*
 * Fetches the inventory as a LocalDataModel, turns it into a LocalData graph of core models and
 * writes it to the local Realm database, either in full or as an update guarded by a file backup.
 * saveOrUpdateInventory drives the flow: getDataFromServer fills localDataNetwork.apiParams and
 * fetches, falling back to getInventoryFromS3Server on a server error, and whether TIMESTAMP is
 * then set picks the write path. prepareDataForInsertion builds the graph with map steps that read
 * earlier results off the same LocalData and link to those shared instances by id or name.
 * apiParams lives on the injected network object, so its entries persist between calls.
 */
package com.lorrovia.bpc.localData

import android.content.Context
import com.lorrovia.bpc.BaseService
import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext
import com.lorrovia.bpc.mapper.ObjectMapper
import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.models.Channel
import com.lorrovia.core.models.ChannelProtocolDns
import com.lorrovia.core.models.City
import com.lorrovia.core.models.CityProtocolDns
import com.lorrovia.core.models.Country
import com.lorrovia.core.models.CountryProtocolDns
import com.lorrovia.core.models.CustomAttribute
import com.lorrovia.core.models.DataCenter
import com.lorrovia.core.models.Dns
import com.lorrovia.core.models.LocalData
import com.lorrovia.core.models.OvpnConfiguration
import com.lorrovia.core.models.Package
import com.lorrovia.core.models.Protocol
import com.lorrovia.core.models.Purpose
import com.lorrovia.core.models.PurposeProtocolDns
import com.garvefen.core.errors.Errors
import com.garvefen.core.errors.Errors.AtomErrorCodes.Companion.Inventory_Failed_To_Create_Localdata_Backup_7209
import com.garvefen.core.errors.Errors.AtomErrorCodes.Companion.Inventory_Faild_Due_To_Absence_Of_AccessToken_7201
import com.garvefen.core.errors.Errors.AtomErrorCodes.Companion.Inventory_Faild_GENERAL_ERROR_7204
import com.garvefen.core.errors.Errors.AtomErrorCodes.Companion.Inventory_Faild_Parsing_Error_7202
import com.garvefen.core.errors.Errors.AtomErrorCodes.Companion.Inventory_Faild_RESELLER_UID_NULL_7205
import com.garvefen.core.errors.Errors.AtomErrorCodes.Companion.Inventory_insertion_faild_7206
import com.garvefen.core.errors.Errors.AtomErrorCodes.Companion.Inventory_update_faild_7207
import com.garvefen.core.errors.Errors.NetworkErrorCodes.Companion.Json_Parsing_Error_1001
import com.garvefen.core.errors.Errors.NetworkErrorCodes.Companion.Null_AccessToken_1010
import com.garvefen.core.errors.Errors.NetworkErrorCodes.Companion.Server_Error_1006
import com.garvefen.core.exceptions.NetworkException
import com.garvefen.core.helper.ApiParams.DEVICE_NAME
import com.garvefen.core.helper.ApiParams.SERVICE_TYPE
import com.garvefen.core.helper.ApiParams.TIMESTAMP
import com.garvefen.core.helper.Utilities
import com.garvefen.core.iNetwork.ILocalDataNetwork
import com.garvefen.core.iRepo.ILocalDataRepo
import com.garvefen.core.iService.IDbUpdateService
import com.garvefen.core.iService.ILocalDataService
import com.garvefen.core.iService.IResellerService
import com.garvefen.core.iService.ITimestampService
import com.garvefen.core.models.DataCenterModel
import com.garvefen.core.models.LocalDataModel
import io.realm.RealmList
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

/**
 * Every dependency is a Koin inject delegate, so each one is resolved from the container on first
 * use, not when the object is constructed.
 */
internal class LocalDataServiceImpl : BaseService(), ILocalDataService {

    /**
     * Holds the mutable apiParams map that getDataFromServer fills before each request; within
     * this class only getInventoryFromS3Server clears it, so a TIMESTAMP set by one call is still
     * present in the next.
     */
    private val localDataNetwork: ILocalDataNetwork by inject()

    private val localDataRepo: ILocalDataRepo by inject()

    private val dbUpdateService: IDbUpdateService by inject()

    private val timestampService: ITimestampService by inject()

    private val resellerService: IResellerService by inject()

    /**
     * Used here only to build the path of the Realm file under filesDir when the database is
     * backed up and restored.
     */
    private val context: Context by inject()

    /**
     * JSON parsing failures become 7202, a missing reseller id stays 7205, and every other failure
     * becomes 7204, with the underlying cause kept.
     */
    @Throws(AtomException::class)
    override suspend fun getInventoryFromS3Server(): LocalDataModel {
        try {
            // The reseller id is required. A null result throws 7205 here, and the AtomException
            // catch below rethrows it unchanged, so the general Exception catch does not turn it
            // into 7204.
            val resellerUID = resellerService.getResellerUId()
                ?: throw AtomException(
                    Inventory_Faild_RESELLER_UID_NULL_7205,
                    Errors.getAtomErrorMessage(Inventory_Faild_RESELLER_UID_NULL_7205),
                    null
                )

            // A null response makes !! throw a NullPointerException, which the last catch reports
            // as 7204.
            val response = localDataNetwork.getLocalDataFromS3(resellerUID)!!

            // Clearing removes SERVICE_TYPE, DEVICE_NAME and any TIMESTAMP that getDataFromServer
            // set. saveOrUpdateInventory checks TIMESTAMP after the fetch, so an inventory it gets
            // through this fallback takes its full-save branch.
            localDataNetwork.apiParams.clear()

            // The stored inventory is deleted before the new data is returned, so the later full
            // save starts from an empty store.
            localDataRepo.delete()

            return response

        } catch (e: NetworkException) {
            when (e.errorCode) {
                Json_Parsing_Error_1001 ->
                    throw AtomException(
                        Inventory_Faild_Parsing_Error_7202,
                        Errors.getAtomErrorMessage(
                            Inventory_Faild_Parsing_Error_7202
                        ), e.exception
                    )
                else ->
                    throw AtomException(
                        Inventory_Faild_GENERAL_ERROR_7204,
                        Errors.getAtomErrorMessage(
                            Inventory_Faild_GENERAL_ERROR_7204
                        ), e.exception
                    )
            }
        } catch (e: AtomException) {
            // Rethrown as is so the 7205 raised above keeps its code; this catch has to stay ahead
            // of the general Exception catch to do that.
            throw e
        } catch (e: Exception) {
            throw AtomException(
                Inventory_Faild_GENERAL_ERROR_7204,
                Errors.getAtomErrorMessage(
                    Inventory_Faild_GENERAL_ERROR_7204
                ), e
            )
        }
    }

    /**
     * The order matters. Master custom attributes, DNS, protocols, features and countries must
     * already be on localData, because later steps look them up there by id or name to share those
     * instances, purposes before packages, and packages before groups. The timestamp is saved by
     * saveDataInDatabase, only after the data has been written.
     */
    override suspend fun prepareDataForInsertion(localDataModel: LocalDataModel): LocalData {

        // A fresh LocalData, so every map step starts from the default fields; mapDataCenters, for
        // example, appends to whatever dataCenters list this object starts with.
        val localData = LocalData()

        mapMasterCustomAttributes(localDataModel, localData)

        mapDnses(localDataModel, localData)

        mapProtocols(localDataModel, localData)

        // Data centers link their custom attributes to the masters set by the first step, so that
        // step must come before this one.
        mapDataCenters(localDataModel, localData)

        mapFeatures(localDataModel, localData)

        mapCountries(localDataModel, localData)

        // Cities must follow countries, because mapCities ends by adding each city to the country
        // whose country value matches.
        mapCities(localDataModel, localData)

        mapChannels(localDataModel, localData)

        mapPurposes(localDataModel, localData)

        mapPackages(localDataModel, localData)

        mapGroups(localDataModel, localData)

        // OVPN configurations only link to protocols, so this step only needs mapProtocols to have
        // run.
        mapOvpnConfigurations(localDataModel, localData)

        mapReseller(localDataModel, localData)

        mapDefaultAccounts(localDataModel, localData)

        return localData
    }

    override suspend fun saveDataInDatabase(localDataModel: LocalDataModel) {
        try {
            // Any failure while building the graph, writing it or saving the timestamp surfaces as
            // 7206 with the cause kept, including a NoSuchElementException thrown by mapCities.
            val localDataObject = prepareDataForInsertion(localDataModel)

            localDataRepo.saveDataInDatabase(localDataObject)

            // Runs only after the write returns, so a failed write never advances the stored
            // timestamp.
            saveTimestamp(localDataModel)

        } catch (e: Exception) {
            throw AtomException(
                Inventory_insertion_faild_7206,
                Errors.getAtomErrorMessage(
                    Inventory_insertion_faild_7206
                ), e
            )
        }
    }

    override suspend fun saveOrUpdateInventory() {

        // Fetching also decides the path below: getDataFromServer sets TIMESTAMP only when a
        // stored timestamp converts with toInt(), and the S3 fallback clears apiParams.
        val localData = getDataFromServer()

        // A TIMESTAMP means the request carried a stored timestamp, so the current file is backed
        // up and the response is applied as an override or an incremental update; without one the
        // inventory is saved in full with no backup.
        if (localDataNetwork.apiParams[TIMESTAMP.value] != null) {

            // Backup of the current database, restored if the update fails
            val returnedFile = withContext(Dispatchers.IO, backupFileCoroutine)

            // backupFileCoroutine comes from BaseService and runs on the IO dispatcher; this cast
            // throws ClassCastException if its result is not a File.
            val backUpFile = returnedFile as File

            // Backup and restore both copy this exact file, built from filesDir and the name
            // bpc.realm.
            val dbPath = context.filesDir.absolutePath + "/bpc.realm"

            val dbFile = File(dbPath)

            try {
                // A failed copy reports 7209 before any stored data has been deleted or changed.
                Utilities.copyFile(dbFile, backUpFile)
            } catch (e: Exception) {
                throw AtomException(
                    Inventory_Failed_To_Create_Localdata_Backup_7209,
                    Errors.getAtomErrorMessage(
                        Inventory_Failed_To_Create_Localdata_Backup_7209
                    ),
                    e
                )
            }

            // An override from the server replaces the stored inventory: the store is deleted and
            // the full save runs. Otherwise the changes are applied through dbUpdateService.
            if (localData.inventoryExtras?.override == true) {

                localDataRepo.delete()

                try {

                    saveDataInDatabase(localData)

                } catch (exception: Exception) {

                    try {

                        // On a failed save the backup is copied back over the database file. The
                        // original exception is rethrown only when that restore itself fails, so
                        // after a successful restore the call ends normally.
                        Utilities.copyFile(backUpFile, dbFile)

                    } catch (oldAppException: Exception) {

                        throw exception
                    }
                }

            } else {

                try {

                    // updateDataInDatabase reports its failures as 7207, and they trigger the same
                    // restore as in the override branch.
                    updateDataInDatabase(localData)

                } catch (exception: Exception) {

                    try {

                        Utilities.copyFile(backUpFile, dbFile)

                    } catch (oldAppException: Exception) {

                        throw exception
                    }
                }

                try {

                    // The backup is removed only on this update branch, after the update or its
                    // restore; errors from removing it are ignored.
                    backUpFile.delete()

                } catch (exception: Exception) {/*DO NOTHING*/}
            }

        } else {

            // No backup is taken on this path; after the S3 fallback the store has already been
            // emptied by getInventoryFromS3Server.
            saveDataInDatabase(localData)
        }
    }

    internal suspend fun getDataFromServer(): LocalDataModel {
        // These two params are set on every call and stay in the shared apiParams map afterwards.
        localDataNetwork.apiParams[SERVICE_TYPE.value] = "shared"

        localDataNetwork.apiParams[DEVICE_NAME.value] = "android"

        try {

            // Both try blocks swallow errors, so a missing or unreadable timestamp only means no
            // TIMESTAMP is added; a TIMESTAMP left in apiParams by an earlier call is not removed.
            val timestamp = timestampService.getTimestampObject()

            try {

                // toInt() acts as a check. The timestamp is sent only if it is non-null and
                // converts, and the value sent is its original toString form, not the Int.
                val timestampCheck = timestamp.localDataTimestamp?.toInt()

                timestampCheck?.let {

                    val userTimeStamp = timestamp.localDataTimestamp

                    localDataNetwork.apiParams[TIMESTAMP.value] =
                        userTimeStamp.toString()
                }

            } catch (exception: Exception) { /*NO TIMESTAMP*/
            }
        } catch (exception: Exception) { /*NO TIMESTAMP*/
        }

        return try {

            // A null body makes !! throw a NullPointerException, which the last catch turns into
            // 7204. AtomExceptions thrown inside the NetworkException catch are not caught by the
            // sibling catch below and propagate with their own codes.
            localDataNetwork.getLocalData(localDataNetwork.apiParams)!!

        } catch (exception: NetworkException) {

            when (exception.errorCode) {
                Errors.NetworkErrorCodes.Json_Parsing_Error_1001 ->
                    throw AtomException(
                        Inventory_Faild_Parsing_Error_7202,
                        Errors.getAtomErrorMessage(
                            Inventory_Faild_Parsing_Error_7202
                        ), exception.exception
                    )
                // A missing access token becomes 7201 with no cause attached.
                Null_AccessToken_1010 ->
                    throw AtomException(
                        Inventory_Faild_Due_To_Absence_Of_AccessToken_7201,
                        Errors.getAtomErrorMessage(
                            Inventory_Faild_Due_To_Absence_Of_AccessToken_7201
                        ),
                        null
                    )
                // A server error falls back to the reseller's S3 copy, whose value becomes the
                // result of the whole try expression; getInventoryFromS3Server clears apiParams
                // and deletes the store first.
                Server_Error_1006 ->
                    getInventoryFromS3Server()

                else ->
                    throw AtomException(
                        Inventory_Faild_GENERAL_ERROR_7204,
                        Errors.getAtomErrorMessage(
                            Inventory_Faild_GENERAL_ERROR_7204
                        ), exception.exception
                    )
            }

        } catch (exception: Exception) {
            // Any other failure, such as a null body, becomes 7204 with the cause kept.
            throw AtomException(
                Inventory_Faild_GENERAL_ERROR_7204,
                Errors.getAtomErrorMessage(
                    Inventory_Faild_GENERAL_ERROR_7204
                ), exception
            )
        }
    }

    internal suspend fun saveTimestamp(localData: LocalDataModel) {
        // Does nothing when the response has no extras or no timestamp. Otherwise the timestamp is
        // stored after toInt(), and a failed conversion propagates to the caller, which wraps it
        // as 7206 or 7207.
        localData.inventoryExtras?.timestamp?.let {
            timestampService.saveLocalDataTimestamp(it.toInt())
        }
    }

    internal suspend fun updateDataInDatabase(localDataModel: LocalDataModel?) {
        try {

            // A null model makes !! throw before dbUpdateService runs, and that failure becomes
            // 7207 like any other.
            dbUpdateService.updateLocalData(localDataModel!!)

            localDataModel?.let {

                // The timestamp advances only after updateLocalData has returned.
                saveTimestamp(localDataModel)
            }
        } catch (e: Exception) {
            throw AtomException(
                Inventory_update_faild_7207,
                Errors.getAtomErrorMessage(
                    Inventory_update_faild_7207
                ), e
            )
        }
    }

    internal fun mapPackages(
        localData: LocalDataModel,
        dbList: LocalData
    ): LocalData {
        // Packages are built from scratch on each call, and the finished list replaces
        // dbList.inventoryPackages.
        val packages = RealmList<Package>()

        localData.packages?.forEach {

            val cities = arrayListOf<City>()

            val countries = arrayListOf<Country>()

            val purpose = arrayListOf<Purpose>()

            val channels = arrayListOf<Channel>()

            val protocols = arrayListOf<Protocol>()

            // The mapper produces its own copies of countries, protocols, channels, cities and
            // purposes. They are cleared so the package can point to the shared instances already
            // on dbList instead.
            val packageModel = it?.let { model ->
                ObjectMapper.packageMapper.bpcToCore(model, CycleAvoidingMappingContext())
            }

            packageModel?.countries?.clear()

            packageModel?.protocols?.clear()

            packageModel?.channels?.clear()

            packageModel?.cities?.clear()

            packageModel?.purpose?.clear()

            // A null package entry is skipped entirely, and nothing is added to the list for it.
            it?.let {

                val customAttributes = mutableListOf<CustomAttribute>()

                it.customAttributes?.forEach { customAttributesModel->

                    val customAttributeObject = CustomAttribute()

                    // Unlike the other lookups, this one uses singleOrNull, so the master stays
                    // null when no attribute has the id or more than one does. Example: two
                    // masters with id 4 give a custom attribute with no master but with its value
                    // kept.
                    val masterCustomAttribute = dbList.customAttributes
                        ?.filter { it?.id == customAttributesModel?.id }
                        ?.singleOrNull()

                    customAttributeObject.masterCustomAttribute = masterCustomAttribute

                    customAttributeObject.value = customAttributesModel?.value

                    customAttributes.add(customAttributeObject)

                }

                packageModel?.customAttributes = customAttributes

                // Countries match on the country field, not on id; a package country that is
                // absent from dbList is dropped.
                it.countries?.forEach { countriesModel ->

                    val country =
                        dbList.countries
                            ?.firstOrNull { it.country == countriesModel.country }

                    country?.let {
                        countries.add(it)
                    }
                }

                packageModel?.countries = countries

                // Channels, purposes and cities match by id and protocols match by protocol; in
                // each case unmatched entries are dropped.
                it.channels?.forEach { channelsModel ->

                    val channel = dbList.channels
                        ?.firstOrNull { it.id == channelsModel.id }

                    channel?.let {
                        channels.add(it)
                    }
                }

                packageModel?.purpose = purpose

                it.purpose?.forEach { purposeModel ->

                    val purposeObject = dbList.purposes
                        ?.firstOrNull { it.id == purposeModel?.id }

                    purposeObject?.let {
                        purpose.add(it)
                    }
                }

                packageModel?.channels = channels

                it.protocols?.forEach { protocolsModel ->

                    val protocol = dbList.protocols
                        ?.firstOrNull { it.protocol == protocolsModel.protocol }

                    protocol?.let {
                        protocols.add(it)
                    }
                }

                packageModel?.protocols = protocols

                it.cities?.forEach { citiesModel ->

                    val city = dbList.cities
                        ?.firstOrNull { it.id == citiesModel.id }

                    city?.let {
                        cities.add(it)
                    }
                }

                packageModel?.cities = cities

                packages.add(packageModel)
            }
        }

        // mapGroups reads this list to link groups to packages by id, so it must be set before
        // mapGroups runs.
        dbList.inventoryPackages = packages

        return dbList
    }

    /**
     * Groups point to the country, city, channel, package and protocol objects already on dbList,
     * matched as in mapPackages; the mapper's own copies are replaced and unmatched entries
     * dropped.
     */
    internal fun mapGroups(localData: LocalDataModel, dbList: LocalData): LocalData {
        // Null group entries are dropped, and a null relation list on the model gives an empty
        // list rather than null.
        dbList.groups = localData.groups.orEmpty().filterNotNull().map { model ->
            ObjectMapper.groupMapper.bpcToCore(model, CycleAvoidingMappingContext()).apply {
                countries = model.countries.orEmpty().mapNotNull { m -> dbList.countries?.firstOrNull { it.country == m.country } }.toMutableList()
                cities = model.cities.orEmpty().mapNotNull { m -> dbList.cities?.firstOrNull { it.id == m.id } }.toMutableList()
                channels = model.channels.orEmpty().mapNotNull { m -> dbList.channels?.firstOrNull { it.id == m.id } }.toMutableList()
                // Packages come from inventoryPackages, so a group can reference only the packages
                // that mapPackages kept.
                Package = model.Package.orEmpty().mapNotNull { m -> dbList.inventoryPackages?.firstOrNull { it.id == m.id } }.toMutableList()
                protocols = model.protocols.orEmpty().mapNotNull { m -> dbList.protocols?.firstOrNull { it.protocol == m.protocol } }.toMutableList()
                // Purposes come from dbList.purposes, so mapPurposes has to run before this step.
                purpose = model.purpose.orEmpty().mapNotNull { m -> dbList.purposes?.firstOrNull { it.id == m.id } }.toMutableList()
            }
        }.toMutableList()
        return dbList
    }

    /**
     * Purposes point to the country and protocol objects already on dbList, matched as in
     * mapGroups, with a DNS entry for each protocol DNS whose id is on dbList.
     */
    internal fun mapPurposes(localData: LocalDataModel, dbList: LocalData): LocalData {
        // Null purpose entries are dropped, and each relation list is rebuilt from dbList lookups.
        dbList.purposes = localData.purposes.orEmpty().filterNotNull().map { model ->
            ObjectMapper.purposeMapper.bpcToCore(model, CycleAvoidingMappingContext()).apply {
                countries = model.countries.orEmpty().mapNotNull { m -> dbList.countries?.firstOrNull { it.country == m.country } }.toMutableList()
                protocols = model.protocols.orEmpty().mapNotNull { m -> dbList.protocols?.firstOrNull { it.protocol == m.protocol } }.toMutableList()
                // Unlike countries and protocols, a null customAttributes list stays null instead
                // of becoming empty. Each entry keeps its value even when no master has its id.
                customAttributes = model.customAttributes?.map { m -> CustomAttribute().also { it.masterCustomAttribute = dbList.customAttributes?.firstOrNull { att -> att.id == m.id }; it.value = m.value } }?.toMutableList()
                // Example: a purpose lists protocol A with DNS ids 1 and 2, and also protocol B.
                // If dbList has A but not B, and only DNS 1, then one PurposeProtocolDns results,
                // linking this purpose, A and DNS 1 with their port, version and multiport values.
                // Unlike the country, city and channel steps, no DNS is added to the protocol's
                // dns list here.
                purposeProtocolDns = model.protocols.orEmpty().flatMap { m ->
                    val protocol = dbList.protocols?.firstOrNull { it.protocol == m.protocol } ?: return@flatMap emptyList()
                    m.protocolDns.orEmpty().mapNotNull { d -> dbList.dns?.firstOrNull { it.id == d.dnsId }?.let { dns ->
                        PurposeProtocolDns().also { it.purpose = this; it.protocol = protocol; it.dns = dns; it.multiportEnabled = d.multiportEnabled
                            it.configurationVersion = d.configurationVersion; it.portNumber = d.portNumber }
                    } }
                }.toMutableList()
            }
        }.toMutableList()
        return dbList
    }

    internal fun mapProtocols(
        localData: LocalDataModel,
        dbList: LocalData
    ): LocalData {
        // The first pass maps every protocol before any links are made, so a switch can point to a
        // protocol listed later in the response.
        val protocols = RealmList<Protocol>()

        localData.protocols?.forEach { protocols.add(
            it?.let { model ->
                ObjectMapper.protocolMapper.bpcToCore(model, CycleAvoidingMappingContext())
            }
        ) }

        dbList.protocols = protocols

        localData.protocols?.forEach { localProtocol ->
            val protocolSwitches = RealmList<Protocol>()

            // Switches match by protocol value; a switch naming a protocol that is not in the list
            // is dropped.
            localProtocol?.protocolSwitches?.forEach {

                val switch = dbList.protocols
                    ?.firstOrNull { existingProtos -> existingProtos.protocol == it?.protocol }

                switch?.let {
                    protocolSwitches.add(switch)
                }
            }


            // Settings go to the first mapped protocol with the same protocol value. If two
            // entries share a value, both passes write to that first one and the later pass's
            // values remain.
            val realmProtocol = protocols.firstOrNull { it?.protocol == localProtocol?.protocol }

            realmProtocol?.protocolSwitches = protocolSwitches

            val customAttributes = RealmList<CustomAttribute>()

            localProtocol?.customAttributes?.forEach { customAttributesModel ->

                val customAttribute = customAttributesModel?.let { model ->
                    ObjectMapper.customAttributeMapper.bpcToCore(model, CycleAvoidingMappingContext())
                }

                val master = dbList.customAttributes
                    ?.firstOrNull { att -> customAttributesModel?.id == att?.id }

                // The mapper's copy of the attribute keeps its own fields, and only its master is
                // set to the shared one from mapMasterCustomAttributes, or to null when no id
                // matches.
                customAttribute?.masterCustomAttribute = master

                customAttributes.add(customAttribute)
            }

            realmProtocol?.customAttributes = customAttributes

            realmProtocol?.defaultPortNumber = localProtocol?.defaultPortNumber

            // A null isMultiport on the model becomes false.
            realmProtocol?.isMultiport = localProtocol?.isMultiport ?: false
        }

        return dbList
    }

    internal fun mapDefaultAccounts(
        localData: LocalDataModel,
        dbList: LocalData
    ): LocalData {
        // A null list gives an empty list, and null entries are dropped after mapping.
        val accountDetailModel = localData.defaultAccount?.map {
            it?.let { model ->
                ObjectMapper.defaultAccountMapper.bpcToCore(model, CycleAvoidingMappingContext())
            }
        }

        dbList.defaultAccount = (accountDetailModel ?: listOf()).filterNotNull().toMutableList()

        return dbList
    }

    internal fun mapMasterCustomAttributes(
        localDataApiResponse: LocalDataModel,
        dbList: LocalData
    ): LocalData {
        // These masters have to exist before any other step, because every custom attribute mapped
        // later links to one of them by id.
        val masterCustomAttributes =
            localDataApiResponse.customAttributes?.map {
                it?.let { model ->
                    ObjectMapper.masterCustomAttributeMapper.bpcToCore(model, CycleAvoidingMappingContext())
                }
            }

        // A null list becomes empty; null entries are dropped.
        dbList.customAttributes = (masterCustomAttributes ?: listOf()).filterNotNull().toMutableList()

        return dbList
    }

    internal fun mapReseller(localData: LocalDataModel, dbList: LocalData): LocalData {
        // With no reseller in the response, dbList.reseller is left as it was.
        localData.reseller?.let {

            val reseller = ObjectMapper.resellerMapper.bpcToCore(it, CycleAvoidingMappingContext())

            dbList.reseller = reseller
        }

        return dbList
    }

    internal fun mapOvpnConfigurations(
        localData: LocalDataModel,
        dbList: LocalData
    ): LocalData {
        val realmOvpnConfigurations = RealmList<OvpnConfiguration>()

        localData.ovpnConfiguration?.forEach {

            val ovpnConfig = it?.let { model ->
                ObjectMapper.ovpnConfigurationMapper.bpcToCore(model, CycleAvoidingMappingContext())
            }

            realmOvpnConfigurations.add(ovpnConfig)
        }

        realmOvpnConfigurations.forEach {
            // Each nested protocol reference is replaced by the dbList protocol with the same
            // protocol value; when none matches, it is set to null rather than kept.
            it?.protocols?.forEach { bpcProtocol ->

                val coreProtocol = dbList.protocols
                    ?.firstOrNull { existingProtos ->
                        existingProtos.protocol == bpcProtocol?.protocol?.protocol
                    }

                bpcProtocol?.protocol = coreProtocol
            }
        }

        dbList.ovpnConfiguration = realmOvpnConfigurations

        return dbList
    }

    internal fun mapDataCenters(
        localData: LocalDataModel,
        dbList: LocalData
    ): LocalData {
        // Starts from the data centers already on dbList and appends to them, so entries are
        // neither removed nor deduplicated by id here.
        val dataCenters = dbList.dataCenters?.toMutableList() ?: mutableListOf()

        localData.dataCenters?.forEach { dataCenterModel ->

            val dataCenterObject = DataCenter()

            // Fields are copied by hand rather than through a mapper, while custom attributes are
            // mapped and linked to masters as in mapProtocols.
            dataCenterObject.id = dataCenterModel?.id

            dataCenterObject.name = dataCenterModel?.name

            dataCenterObject.pingIpAddress = dataCenterModel?.pingIpAddress

            dataCenterObject.hostName = dataCenterModel?.hostName

            val customAttributes = RealmList<CustomAttribute>()

            dataCenterModel?.customAttributes?.forEach { customAttributesModel ->

                val customAttribute = customAttributesModel?.let { model ->
                    ObjectMapper.customAttributeMapper.bpcToCore(model, CycleAvoidingMappingContext())
                }

                val master = dbList.customAttributes
                    ?.firstOrNull { att -> customAttributesModel?.id == att?.id }

                customAttribute?.masterCustomAttribute = master

                customAttributes.add(customAttribute)
            }

            dataCenterObject.customAttributes = customAttributes

            dataCenters.add(dataCenterObject)
        }

        dbList.dataCenters = dataCenters

        return dbList
    }

    internal fun mapDnses(localData: LocalDataModel, dbList: LocalData): LocalData {
        // A null dns list leaves dbList.dns untouched. Later steps look DNS entries up here by
        // matching dnsId to id.
        localData.dns?.let {
            val dnsObjects = RealmList<Dns>()

            it.forEach { dnsModel ->
                val dns = dnsModel?.let { model ->
                    ObjectMapper.dnsMapper.bpcToCore(model, CycleAvoidingMappingContext())
                }

                dnsObjects.add(dns)
            }

            dbList.dns = dnsObjects
        }

        return dbList
    }

    internal fun mapFeatures(
        localData: LocalDataModel,
        dbList: LocalData
    ): LocalData {
        // A null list leaves dbList.features as it was, and null entries are dropped. Countries
        // and cities later match their supportedFeatures strings against each feature's name.
        localData.features?.let {
            val featureObjects =
                it.map { featureModel ->
                    featureModel?.let { model ->
                        ObjectMapper.featureMapper
                            .bpcToCore(model, CycleAvoidingMappingContext())
                    }
                }

            dbList.features = featureObjects.filterNotNull().toMutableList()
        }

        return dbList
    }

    internal fun mapCountries(
        localData: LocalDataModel,
        dbList: LocalData
    ): LocalData {
        val countriesList = RealmList<Country>()

        localData.countries?.let { countryModels ->

            countryModels.forEach {

                // Keep only the data centers that exist in the inventory
                val tempDataCenters = arrayListOf<DataCenterModel>()

                // Example: a country lists data centers 1 and 5 while the inventory lists 1 and 2.
                // Only 1 is kept, and the kept object is the inventory's model for 1, not the
                // country's. The !! requires localData.dataCenters to be non-null whenever a
                // country lists data centers.
                it.dataCenters?.forEach { dataCenterModel ->

                    val matchingDataCenters =
                        localData.dataCenters?.filter { dataCenter -> dataCenter?.id == dataCenterModel.id }

                    if (matchingDataCenters!!.isNotEmpty()) {

                        matchingDataCenters.firstOrNull()?.let { dataCenter ->
                            tempDataCenters.add(dataCenter)
                        }
                    }
                }

                // The input model is changed in place before mapping, so the mapper copies only
                // the filtered data centers.
                it.dataCenters = tempDataCenters

                val countryModel =
                    ObjectMapper.countryMapper.bpcToCore(it, CycleAvoidingMappingContext())

                // Protocols are rebuilt from dbList so that the country shares the protocol
                // instances created by mapProtocols.
                countryModel.protocols?.clear()

                it.protocols?.forEach { supportedProtocolModel ->

                    val protocol = dbList.protocols
                        ?.firstOrNull { existingProtos ->
                            existingProtos.protocol == supportedProtocolModel.protocol
                        }

                    protocol?.let {

                        // Each protocol DNS whose dnsId is on dbList yields one
                        // CountryProtocolDns, which links this country, the shared protocol and
                        // the shared DNS and carries the port, version and multiport flag.
                        supportedProtocolModel.protocolDns?.forEach { supportedProtocolDns ->

                            val dns = dbList.dns?.firstOrNull { existingDns ->
                                        existingDns.id == supportedProtocolDns.dnsId
                                    }

                            dns?.let {

                                val countryProtocolDns =
                                    CountryProtocolDns()

                                countryProtocolDns.multiportEnabled =
                                    supportedProtocolDns.multiportEnabled

                                countryProtocolDns.configurationVersion =
                                    supportedProtocolDns.configurationVersion

                                countryProtocolDns.portNumber =
                                    supportedProtocolDns.portNumber

                                countryProtocolDns.protocol = protocol

                                countryProtocolDns.country = countryModel

                                countryProtocolDns.dns = dns

                                countryModel.countryProtocolDns.add(countryProtocolDns)

                                // The DNS is also appended to the shared protocol's own dns list.
                                // Cities and channels do the same, and entries are added without a
                                // duplicate check.
                                protocol.dns.add(dns)
                            }
                        }

                        // The protocol is added to the country even when none of its DNS ids
                        // matched.
                        countryModel.protocols?.add(protocol)
                    }
                }

                // Features are rebuilt from the supportedFeatures names, and names without a
                // matching feature are dropped.
                countryModel.features.clear()

                it.supportedFeatures.forEach { s ->

                    val feature = dbList.features?.firstOrNull { existingFeature ->
                            existingFeature.name == s
                        }

                    feature?.let {

                        countryModel.features.add(feature)
                    }
                }

                val customAttributes = RealmList<CustomAttribute>()

                it.customAttributes?.forEach { customAttributesModel ->

                    val customAttribute = customAttributesModel?.let { model ->
                        ObjectMapper.customAttributeMapper.bpcToCore(model, CycleAvoidingMappingContext())
                    }

                    val master = dbList.customAttributes
                        ?.firstOrNull { att -> customAttributesModel?.id == att?.id }

                    customAttribute?.masterCustomAttribute = master

                    customAttributes.add(customAttribute)
                }

                countryModel.customAttributes = customAttributes

                countriesList.add(countryModel)
            }

            dbList.countries = countriesList
        }

        return dbList
    }

    internal fun mapCities(localData: LocalDataModel, dbList: LocalData): LocalData {
        val citiesList = RealmList<City>()

        localData.cities?.let { cityModels ->

            cityModels.forEach {

                // Keep only the data centers that exist in the inventory
                val tempDataCenters = arrayListOf<DataCenterModel>()

                // Uses the same data center filter as mapCountries, including the requirement that
                // localData.dataCenters be non-null.
                it?.dataCenters?.forEach { dataCenterModel ->

                    val matchingDataCenters =
                        localData.dataCenters?.filter { dataCenter -> dataCenter?.id == dataCenterModel.id }

                    if (matchingDataCenters!!.isNotEmpty()) {

                        matchingDataCenters.firstOrNull()?.let { dataCenter ->
                            tempDataCenters.add(dataCenter)
                        }
                    }
                }

                it?.dataCenters = tempDataCenters

                // Every city has to belong to a known country
                val country = localData.countries!!
                    .first { country -> country.country == it!!.country }

                // The country lookup above throws NoSuchElementException when no inventory country
                // matches the city's country. That aborts the whole preparation, which
                // saveDataInDatabase reports as 7206.
                val cityModel = ObjectMapper.cityMapper.bpcToCore(it, CycleAvoidingMappingContext())

                cityModel?.protocols?.clear()

                it!!.protocols?.forEach { supportedProtocolModel ->

                    val protocol = dbList.protocols
                        ?.firstOrNull { existingProtos ->
                            existingProtos.protocol == supportedProtocolModel?.protocol
                        }

                    protocol?.let {

                        // DNS links, features and custom attributes follow the same rules as in
                        // mapCountries, here producing CityProtocolDns records.
                        supportedProtocolModel?.protocolDns?.forEach { supportedProtocolDns ->

                            val dns = dbList.dns?.firstOrNull { existingDns ->
                                existingDns.id == supportedProtocolDns.dnsId
                            }

                            dns?.let {

                                val cityProtocolDns = CityProtocolDns()

                                cityProtocolDns.multiportEnabled =
                                    supportedProtocolDns.multiportEnabled

                                cityProtocolDns.configurationVersion =
                                    supportedProtocolDns.configurationVersion

                                cityProtocolDns.portNumber =
                                    supportedProtocolDns.portNumber

                                cityProtocolDns.protocol = protocol

                                cityProtocolDns.city = cityModel

                                cityProtocolDns.dns = dns

                                cityModel?.cityProtocolDns?.add(cityProtocolDns)

                                protocol.dns.add(dns)
                            }
                        }

                        cityModel?.protocols?.add(protocol)
                    }
                }

                cityModel?.features?.clear()

                it.supportedFeatures?.forEach { s ->

                    val feature = dbList.features
                        ?.firstOrNull { existingFeature ->
                            existingFeature.name == s
                        }

                    feature?.let {

                        cityModel?.features?.add(feature)
                    }
                }

                val customAttributes = RealmList<CustomAttribute>()

                it.customAttributes?.forEach { customAttributesModel ->

                    val customAttribute = customAttributesModel?.let { model ->
                        ObjectMapper.customAttributeMapper.bpcToCore(model, CycleAvoidingMappingContext())
                    }

                    val master = dbList.customAttributes
                        ?.firstOrNull { att -> customAttributesModel?.id == att?.id }

                    customAttribute?.masterCustomAttribute = master

                    customAttributes.add(customAttribute)
                }

                cityModel?.customAttributes = customAttributes

                citiesList.add(cityModel)
            }

            dbList.cities = citiesList
        }

        // Runs after mapCountries, so each country already exists. Cities are matched to countries
        // by their country value and appended to that country's cities list; for example, two
        // cities whose country is X both end up on country X. This loop runs even when the
        // response has no cities, using whatever dbList.cities holds.
        dbList.countries?.forEach { country ->

            val citiesByCountry = dbList.cities
                ?.filter {city -> city.country == country.country }

            citiesByCountry?.let {

                country.cities?.addAll(citiesByCountry)
            }
        }

        return dbList
    }

    internal fun mapChannels(localData: LocalDataModel, dbList: LocalData): LocalData {
        val channelsList = RealmList<Channel>()

        localData.channels?.let { channelModels ->

            channelModels.forEach {

                // Channels get protocols, ChannelProtocolDns records and custom attributes by the
                // same rules as countries, but with no data center filter and no features.
                val channelModel = it?.let { model ->
                    ObjectMapper.channelMapper.bpcToCore(model, CycleAvoidingMappingContext())
                }

                channelModel?.protocols?.clear()

                it?.protocols?.forEach { supportedProtocolModel ->

                    val protocol = dbList.protocols
                        ?.firstOrNull { existingProtos ->
                            existingProtos.protocol == supportedProtocolModel.protocol
                        }

                    protocol?.let {

                        supportedProtocolModel.protocolDns?.forEach { supportedProtocolDns ->

                            dbList.dns?.firstOrNull { existingDns ->
                                existingDns.id == supportedProtocolDns.dnsId
                            }?.let { dns ->

                                val channelProtocolDns = ChannelProtocolDns()

                                channelProtocolDns.multiportEnabled =
                                    supportedProtocolDns.multiportEnabled

                                channelProtocolDns.configurationVersion =
                                    supportedProtocolDns.configurationVersion

                                channelProtocolDns.portNumber =
                                    supportedProtocolDns.portNumber

                                channelProtocolDns.protocol = protocol

                                channelProtocolDns.channel = channelModel

                                channelProtocolDns.dns = dns

                                channelModel?.channelProtocolDns?.add(channelProtocolDns)

                                protocol.dns.add(dns)

                            }
                        }

                        channelModel?.protocols?.add(protocol)
                    }
                }

                val customAttributes = RealmList<CustomAttribute>()

                it?.customAttributes?.forEach { customAttributesModel ->

                    val customAttribute = customAttributesModel?.let { model ->
                        ObjectMapper.customAttributeMapper.bpcToCore(model, CycleAvoidingMappingContext())
                    }

                    val master = dbList.customAttributes
                        ?.firstOrNull { att -> customAttributesModel?.id == att?.id }

                    customAttribute?.masterCustomAttribute = master

                    customAttributes.add(customAttribute)
                }

                channelModel?.customAttributes = customAttributes

                channelsList.add(channelModel)
            }

            // With a null channel list, dbList.channels is left as it was. mapPackages and
            // mapGroups later look channels up here by id.
            dbList.channels = channelsList
        }

        return dbList
    }
}
