/*
 * Wraps a city repository behind the city service interface and applies change sets to stored
 * cities. The read methods pass repository results through, drop null entries and rethrow any
 * failure as an AtomException with code _7032, keeping the original as its cause. Each
 * updateCities variant walks the city entries of a LocalDataModel and rebuilds the matching City.
 * Helpers run in a fixed order: custom attributes, data centers, protocol DNS rows, then features.
 * The collected batch is saved in one call and City is recorded in cachedItems. The Realm
 * overloads read and save through a database the caller supplies; the others call the repository
 * without one.
 */
package com.lorrovia.bpc.inventory.city

import com.lorrovia.bpc.BaseService
import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.models.City
import com.lorrovia.core.models.CityProtocolDns
import com.lorrovia.core.models.CustomAttribute
import com.lorrovia.core.models.LocalData
import com.lorrovia.core.models.MasterCustomAttribute
import com.garvefen.core.errors.Errors
import com.garvefen.core.iRepo.ICityRepo
import com.garvefen.core.iService.ICityService
import com.garvefen.core.iService.ICountryService
import com.garvefen.core.iService.ICustomAttributesService
import com.garvefen.core.iService.IDataCenterService
import com.garvefen.core.iService.IDnsService
import com.garvefen.core.iService.IFeatureService
import com.garvefen.core.iService.IProtocolService
import com.garvefen.core.models.CitiesModel
import com.garvefen.core.models.LocalDataModel
import com.garvefen.core.models.ProtocolDnsModel
import com.garvefen.core.models.ServerProtocolModel

import io.realm.Realm

import org.koin.core.component.inject


class CityServiceImpl : BaseService(), ICityService {
    /**
     * Each collaborator is resolved by Koin's inject delegate on first access, so a Koin context
     * holding these bindings must be started before any method here runs.
     */
    private val cityRepo: ICityRepo by inject()
    private val dnsService: IDnsService by inject()
    private val countryService: ICountryService by inject()
    private val featureService: IFeatureService by inject()
    private val protocolService: IProtocolService by inject()
    private val customAttributesService: ICustomAttributesService by inject()
    private val dataCenterService: IDataCenterService by inject()



    /**
     * Null entries from the repository are dropped, so the result may be shorter than the stored
     * set. Any exception becomes the _7032 AtomException with its message looked up from Errors.
     */
    override suspend fun getCities(): List<City> {
        try {
            return cityRepo.getCities().filterNotNull()
        } catch (e: Exception) {
            throw AtomException(Errors.AtomErrorCodes._7032, Errors.getAtomErrorMessage(Errors.AtomErrorCodes._7032), e)
        }
    }

    /**
     * A missing city makes the !! throw, and the catch turns that into the same _7032
     * AtomException, so callers get either a City or an exception, never null.
     */
    override suspend fun getCity(cityId: Int): City {
        try {
            return cityRepo.getCity(cityId)!!
        } catch (e: Exception) {
            throw AtomException(Errors.AtomErrorCodes._7032, Errors.getAtomErrorMessage(Errors.AtomErrorCodes._7032), e)
        }
    }

    override suspend fun getCitiesByCountry(countryCode: String): List<City> {
        try {
            return cityRepo.getCitiesByCountry(countryCode).filterNotNull()
        } catch (e: Exception) {
            throw AtomException(Errors.AtomErrorCodes._7032, Errors.getAtomErrorMessage(Errors.AtomErrorCodes._7032), e)
        }
    }

    override suspend fun getCitiesByGroup(groupId: String): List<City> {
        try {
            return cityRepo.getCitiesByGroup(groupId).filterNotNull()
        } catch (e: Exception) {
            throw AtomException(Errors.AtomErrorCodes._7032, Errors.getAtomErrorMessage(Errors.AtomErrorCodes._7032), e)
        }
    }

    override suspend fun getCitiesByPackage(packageId: String): List<City> {
        try {
            return cityRepo.getCitiesByPackage(packageId).filterNotNull()
        } catch (e: Exception) {
            throw AtomException(Errors.AtomErrorCodes._7032, Errors.getAtomErrorMessage(Errors.AtomErrorCodes._7032), e)
        }
    }

    override suspend fun getCitiesByPackageAndCountry(
        packageId: String,
        countryCode: String
    ): List<City> {
        try {
            return cityRepo.getCitiesByPackageAndCountry(packageId, countryCode).filterNotNull()
        } catch (e: Exception) {
            throw AtomException(Errors.AtomErrorCodes._7032, Errors.getAtomErrorMessage(Errors.AtomErrorCodes._7032), e)
        }
    }

    /**
     * Group id comes before package id here, and both are passed to the repository in that order.
     */
    override suspend fun getCitiesByPackageAndGroup(groupId: String, packageId: String): List<City> {
        try {
            return cityRepo.getCitiesByPackageAndGroup(groupId, packageId).filterNotNull()
        } catch (e: Exception) {
            throw AtomException(Errors.AtomErrorCodes._7032, Errors.getAtomErrorMessage(Errors.AtomErrorCodes._7032), e)
        }
    }

    override suspend fun getCitiesByPackageAndProtocol(
        packageId: String,
        protocol: String
    ): List<City> {
        try {
            return cityRepo.getCitiesByPackageAndProtocol(packageId, protocol).filterNotNull()
        } catch (e: Exception) {
            throw AtomException(Errors.AtomErrorCodes._7032, Errors.getAtomErrorMessage(Errors.AtomErrorCodes._7032), e)
        }
    }

    /**
     * Same contract as getCity(Int), but the lookup runs against the given Realm instance.
     */
    override suspend fun getCity(cityId: Int, database: Realm): City {
        try {
            return cityRepo.getCity(cityId, database)!!
        } catch (e: Exception) {
            throw AtomException(Errors.AtomErrorCodes._7032, Errors.getAtomErrorMessage(Errors.AtomErrorCodes._7032), e)
        }
    }

    /**
     * Not wrapped in the _7032 handling, so repository exceptions reach the caller unchanged.
     */
    suspend fun saveCities(cities: MutableList<City>) {
        cityRepo.updateCities(cities)
    }

    suspend fun saveCities(cities: MutableList<City>, database: Realm?) {
        // The database is forced non-null, so passing null throws before the repository is
        // reached.
        cityRepo.updateCities(cities, database!!)
    }

    override suspend fun getCitiesByProtocol(protocol: String): List<City> {
        try {
            return cityRepo.getCitiesByProtocol(protocol).filterNotNull()
        } catch (e: Exception) {
            throw AtomException(Errors.AtomErrorCodes._7032, Errors.getAtomErrorMessage(Errors.AtomErrorCodes._7032), e)
        }
    }

    /**
     * Plain delegation: neither delete method is suspending or wraps errors.
     */
    override fun deleteProtocol(protocol: String) {
        cityRepo.deleteProtocol(protocol)
    }

    override fun deleteProtocolByCity(cityId: Int, protocol: String) {
        cityRepo.deleteProtocolByCity(cityId, protocol)
    }



    /**
     * Entries without an id are skipped. The deleted, updated and added flags are checked one
     * after another rather than as alternatives, so an entry with several flags runs every
     * matching branch and can put more than one City into the batch.
     */
    override suspend fun updateCities(updatedJson: LocalDataModel, localData: LocalData) : LocalData {
        val cities = mutableListOf<City>()
        updatedJson?.cities?.forEach { city ->
            city?.id?.let { id ->
                if (city.deleted) {
                    try {
                        // A deleted city is kept and saved with active set to false rather than
                        // removed; one that cannot be loaded is silently left out.
                        val deletedCity = getCity(id.toInt())
                        deletedCity.active = false
                        cities.add(deletedCity)
                    }catch (ignored: Exception){

                    }

                }
                // The name is replaced before the nested updates run. A city that cannot be
                // loaded is skipped; any failure in the nested updates ends the whole update, and
                // cities already collected in this call are then not saved.
                if (city.updated) {
                    val updatedCity = try {
                        getCity(id.toInt()).also { it.name = city.name }
                    }catch (ignored: Exception){
                        null
                    }
                    if (updatedCity != null) {
                        updateCustomAttribute(city, updatedCity)
                        updateCityDataCenters(city, updatedCity)
                        updateCityProtocolDns(city, updatedCity)
                        updateCityFeatures(city, updatedCity)
                        cities.add(updatedCity)
                    }
                }
                if (city.added) {
                    // The new City takes only its name and country from the entry; the entry's id
                    // is not copied onto it.
                    val newCity = City()
                    // An added entry must carry a country code. The !! and the country lookup are
                    // not inside a try, so either failure ends the whole update before anything is
                    // saved.
                    val country = countryService.getCountry(city.country!!).also {country ->
                        newCity.name = city.name
                        newCity.country = country.country
                    }
                    // With isNew set, every custom attribute, data center and protocol in the
                    // entry is added whatever its own flags say.
                    updateCustomAttribute(city, newCity, true)
                    updateCityDataCenters(city, newCity, true)
                    updateCityProtocolDns(city, newCity, true)
                    updateCityFeatures(city, newCity)
                    cities.add(newCity)
                }
            }
        }
        // localData.cities is replaced even when the batch is empty, so a change set with no
        // usable entries leaves an empty list. Saving and cache marking happen only for a
        // non-empty batch.
        localData.cities = cities
        if (cities.size > 0) {
            saveCities(cities)
            cachedItems.add(City::class.java)
        }
        return localData
    }

    /**
     * Same flow as the other overload, but city loads, the country and feature lookups, and the
     * save use the given database. The custom attribute, data center and DNS lookups still go
     * through their services without it.
     */
    override suspend fun updateCities(updatedJson: LocalDataModel, localData: LocalData, database: Realm) : LocalData {
        val cities = mutableListOf<City>()
        updatedJson?.cities?.forEach { city ->
            city?.id?.let { id ->
                if (city.deleted) {
                    try {
                        val deletedCity = getCity(id.toInt(), database)
                        deletedCity.active = false
                        cities.add(deletedCity)
                    }catch (ignored: Exception){

                    }

                }
                if (city.updated) {
                    val updatedCity = try {
                        getCity(id.toInt(), database).also { it.name = city.name }
                    }catch (ignored: Exception){
                        null
                    }
                    if (updatedCity != null) {
                        updateCustomAttribute(city, updatedCity)
                        updateCityDataCenters(city, updatedCity)
                        updateCityProtocolDns(city, updatedCity)
                        updateCityFeatures(city, updatedCity, database)
                        cities.add(updatedCity)
                    }
                }
                if (city.added) {
                    val newCity = City()
                    val country = countryService.getCountry(city.country!!, database).also { country ->
                        newCity.name = city.name
                        // Here the country result is handled as nullable, so an unknown code
                        // leaves the new city's country unset instead of throwing.
                        newCity.country = country?.country
                    }
                    updateCustomAttribute(city, newCity, true)
                    updateCityDataCenters(city, newCity, true)
                    updateCityProtocolDns(city, newCity, true)
                    updateCityFeatures(city, newCity, database)
                    cities.add(newCity)
                }
            }
        }
        localData.cities = cities
        if (cities.size > 0) {
            saveCities(cities, database)
            cachedItems.add(City::class.java)
        }
        return localData
    }


    /**
     * The passed City is changed in place and returned. For each protocol entry, a deleted flag
     * removes its DNS rows and its protocol from the city by name and deletes that protocol for
     * the city in the repository. An updated flag edits existing rows, and an added flag or isNew
     * appends rows for every listed DNS.
     */
    suspend fun updateCityProtocolDns(
        cityProtocolDns: CitiesModel,
        city: City?,
        isNew: Boolean = false
    ): City? {
        var newCity = city
        cityProtocolDns.protocols?.forEach { protocolDns ->
            protocolDns?.let {
                if (it.deleted) {
                    newCity?.cityProtocolDns?.removeAll { cpd -> cpd?.protocol?.protocol == it.protocol }
                    newCity?.protocols?.removeAll { protocol -> protocol.protocol == it.protocol }
                    it.protocol?.let { protocol -> newCity?.let { city -> deleteProtocolByCity(city.id, protocol) } }
                }
                if (it.updated) {
                    it.protocolDns?.forEach { protocolDNS ->
                        val cpd =
                            newCity?.cityProtocolDns?.filter { cityProtocolDns -> cityProtocolDns?.protocol?.protocol == it.protocol && cityProtocolDns?.dns?.id == protocolDNS.dnsId }?.firstOrNull()
                        if (protocolDNS.updated && cpd != null) {
                            cpd.configurationVersion =
                                protocolDNS.configurationVersion
                            cpd.multiportEnabled =
                                protocolDNS.multiportEnabled
                            cpd.portNumber = protocolDNS.portNumber
                        }
                        if (protocolDNS.deleted && cpd != null) {
                            // A deleted DNS entry only deactivates its row, whereas a deleted
                            // protocol removes its rows outright.
                            cpd.active = false
                        }
                        // When the protocol itself is added or the city is new, its DNS rows come
                        // from addProtocolDns below instead.
                        if (protocolDNS.added && !it.added && !isNew) {
                            protocolDNS.dnsId?.toInt()?.let { id ->
                                it.protocol?.let { protocol ->
                                    newCity?.let { current ->
                                        current.cityProtocolDns?.add(
                                            getProtocolDnsObject(protocolDNS, id, protocol, current)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                if (it.added || isNew) {
                    newCity?.let { current ->
                        current.cityProtocolDns?.addAll(addProtocolDns(it, current))
                    }
                }
            }
        }
        return newCity
    }

    /**
     * Attributes are matched by their master attribute id. An update changes the value of the
     * first match only, and a delete removes every match. For one entry the steps run as update,
     * delete, add, so an entry flagged both deleted and added drops the old attributes and appends
     * one fresh attribute carrying the new value.
     */
    suspend fun updateCustomAttribute(model: CitiesModel, city: City?, isNew: Boolean = false) : City? {
        var newCity = city
        model.customAttributes?.filterNotNull()?.forEach { customAttributes ->
            if (customAttributes.updated) {
                val customAttribute = newCity?.customAttributes?.filter {
                    it?.masterCustomAttribute?.id == customAttributes.id
                }?.firstOrNull()
                customAttribute?.let {
                    it.value = customAttributes.value
                }
            }
            if (customAttributes.deleted) {
                newCity?.customAttributes?.removeAll { it?.masterCustomAttribute?.id == customAttributes.id }
            }
            if (customAttributes.added || isNew) {
                customAttributes.id?.let { id ->
                    val mca: MasterCustomAttribute? =
                        customAttributesService.getMasterCustomAttribute(id)
                    // The master attribute may come back null and is stored as is; the value is
                    // copied from the model.
                    val ca = CustomAttribute().apply {
                        masterCustomAttribute = mca
                        value = customAttributes.value
                    }
                    newCity?.customAttributes?.add(ca)
                }
            }
        }
        return newCity
    }

    /**
     * Data centers are matched by their numeric id. A delete removes every match, and an add
     * fetches the data center from its service and appends it without checking whether one with
     * that id is already present.
     */
    suspend fun updateCityDataCenters(model: CitiesModel, city: City?, isNew: Boolean = false) : City? {
        var newCity = city
        model.dataCenters?.forEach { dataCenterModel ->
            if (dataCenterModel.deleted) {
                dataCenterModel.id?.toInt()?.let { id ->
                    newCity?.dataCenters?.removeAll { dataCenter -> dataCenter.id == id }
                }
            }
            if (dataCenterModel.updated) {
            }

            if (dataCenterModel.added || isNew) {
                dataCenterModel.id?.toInt()?.let { id ->
                    val dc = dataCenterService.getDataCenter(
                        id
                    )
                    newCity?.dataCenters?.add(dc)
                }
            }
        }
        return newCity
    }

    /**
     * Both feature lists are cleared and rebuilt in the order of model.supportedFeatures, so they
     * stay index-aligned. An empty model list leaves the city with no features. A feature the
     * service cannot find makes the !! throw, ending the surrounding update.
     */
    suspend fun updateCityFeatures(model: CitiesModel, city: City?, database: Realm? = null) : City? {
        var newCity = city
        newCity?.features?.clear()
        newCity?.supportedFeatures?.clear()
        model.supportedFeatures.forEach {
            val feature = featureService.getFeature(it, database)
            newCity?.features?.add(feature!!)
            newCity?.supportedFeatures?.add(it)
        }
        return newCity
    }

    /**
     * Builds one row per DNS entry that has a DNS id, and only when the protocol has a name. The
     * list is returned without being attached to the city's rows, so the caller appends it; rows
     * for the same protocol are not checked for duplicates.
     */
    suspend fun addProtocolDns(
        protocol: ServerProtocolModel,
        city: City
    ): List<CityProtocolDns> {
        val list = mutableListOf<CityProtocolDns>()
        protocol.protocolDns?.forEach {
            it.dnsId?.toInt()?.let { dnsId ->
                protocol.protocol?.let { prot ->
                    list.add(
                        getProtocolDnsObject(
                            it,
                            dnsId,
                            prot,
                            city
                        )
                    )
                }
            }
        }
        return list
    }

    /**
     * Creates a new row linked to the city. It also appends the protocol to city.protocols when a
     * protocol with the same name is not already there.
     */
    suspend fun getProtocolDnsObject(
        it: ProtocolDnsModel,
        dnsId: Int,
        prot: String,
        city: City
    ): CityProtocolDns {
        val cityProtocolDns = CityProtocolDns()
        val dns = dnsService.getDns(dnsId)
        val protocol = protocolService.getProtocol(prot,false)
        cityProtocolDns.protocol = protocol
        // The != true test also treats a null protocols list as lacking the protocol, but the
        // safe-call add then does nothing.
        if (city.protocols?.any { p -> p.protocol == protocol?.protocol } != true) {
            city.protocols?.add(protocol!!)
        }
        cityProtocolDns.dns = dns
        cityProtocolDns.city = city
        // Port settings and the configuration version are copied from the model as given, so the
        // new row starts with exactly the values the change set carries.
        cityProtocolDns.multiportEnabled = it.multiportEnabled
        cityProtocolDns.configurationVersion = it.configurationVersion
        cityProtocolDns.portNumber = it.portNumber
        return cityProtocolDns
    }

}
