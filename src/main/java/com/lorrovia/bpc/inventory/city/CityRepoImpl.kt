/*
 * Reads and writes city records in a Realm store through the BaseRepository helpers, converting
 * between stored and core City objects with ObjectMapper. Lookups by country, protocol or id query
 * the store directly. Group and package lookups use the injected group and packages repositories
 * and combine their city lists by set intersection. Every mapping call gets a fresh
 * CycleAvoidingMappingContext, and deletes target CityProtocolDns rows, whose id joins a city id
 * and a protocol with an underscore.
 */
package com.lorrovia.bpc.inventory.city

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext
import com.lorrovia.bpc.mapper.ObjectMapper
import com.lorrovia.bpc.repository.BaseRepository
import com.lorrovia.bpc.repository.repoModels.Packages
import com.lorrovia.bpc.repository.repoModels.QueryDataModel
import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.City
import com.garvefen.core.errors.Errors
import com.garvefen.core.helper.DbOperations.EQUAL_TO
import com.garvefen.core.iRepo.ICityRepo
import com.garvefen.core.iRepo.IGroupRepo
import com.garvefen.core.iRepo.IPackagesRepo
import com.google.gson.reflect.TypeToken
import io.realm.Realm
import java.lang.reflect.Type
import org.koin.core.component.inject

class CityRepoImpl : BaseRepository(), ICityRepo {


    /**
     * Koin resolves this lazily on first use; it supplies the package city lists for the
     * package-and-country, package-and-group and package-and-protocol lookups.
     */
    private val packagesRepo: IPackagesRepo by inject()

    private val groupRepo: IGroupRepo by inject()

    /**
     * Removes the CityProtocolDns rows whose linked protocol field equals the given protocol, for
     * all cities at once.
     */
    override fun deleteProtocol(protocol: String) {
        deleteAll(
            QueryDataModel(
                columnName = "protocol.protocol",
                dbOperation = EQUAL_TO,
                data = protocol,
                clazz = com.lorrovia.bpc.repository.repoModels.CityProtocolDns::class.java
            )
        )
    }

    override fun deleteProtocolByCity(cityId: Int, protocol: String) {
        // Builds the composite row id: city 12 with protocol "udp" gives "12_udp", so only that
        // one city's row for the protocol is matched.
        val ID= "${cityId}_${protocol}"
        deleteAll(
            QueryDataModel(
                columnName = "id",
                dbOperation = EQUAL_TO,
                 data = ID,
                clazz = com.lorrovia.bpc.repository.repoModels.CityProtocolDns::class.java
            )
        )
    }


    @Throws(RepoException::class)
    override suspend fun getCities(): List<City> {
        // Unlike the country lookup below, this gives no operation and null data, so what it
        // matches rests on QueryDataModel's defaults and on findAll.
        val citiesDb =
            findAll(QueryDataModel(columnName = "country.country", data = null, clazz = com.lorrovia.bpc.repository.repoModels.City::class.java))
        return citiesDb.map { cityDb ->
            ObjectMapper.cityMapper.fromRepo(
                cityDb, CycleAvoidingMappingContext()
            )
        }.toList()
    }

    @Throws(RepoException::class)
    override suspend fun getCitiesByCountry(countryCode: String): List<City> {
        val citiesDb = findAll(
            QueryDataModel(
                columnName = "country.country",
                dbOperation = EQUAL_TO,
                data = countryCode,
                clazz = com.lorrovia.bpc.repository.repoModels.City::class.java
            )
        )
        return citiesDb.map { cityDb ->
            ObjectMapper.cityMapper.fromRepo(
                cityDb, CycleAvoidingMappingContext()
            )
        }.toList()
    }

    /**
     * The group already holds mapped core cities, so there is no store query here. A missing group
     * yields an empty list, and distinct drops repeated entries.
     */
    override suspend fun getCitiesByGroup(groupId: String): List<City> {
        val group = groupRepo.getGroup(groupId)
        return (group?.cities ?: listOf()).distinct().toList()
    }

    override suspend fun getCitiesByPackage(packageId: String): List<City> {

        // Reads the package row directly by id instead of going through packagesRepo.
        val queryDataModel = QueryDataModel(
            columnName = "id",
            dbOperation = EQUAL_TO,
            data = packageId,
            clazz = Packages::class.java
        )
        // The result of find is cast to the stored Packages type before mapping, so the package
        // must exist. When its city list is null, the method returns an empty list.
        val packageObj = ObjectMapper.packageMapper.fromRepo(
            find(queryDataModel)as com.lorrovia.bpc.repository.repoModels.Packages, CycleAvoidingMappingContext())
        return (packageObj.cities?.distinct() ?: listOf()).toList()
    }


    @Throws(RepoException::class)
    override suspend fun getCitiesByPackageAndCountry(
        packageId: String,
        countryCode: String
    ): List<City> {

        val queryDataModel = QueryDataModel(
            columnName = "country.country",
            dbOperation = EQUAL_TO,
            data = countryCode,
            clazz = com.lorrovia.bpc.repository.repoModels.City::class.java
        )

        val listType: Type = object :
            TypeToken<List<City?>?>() {}.getType()
        // Holds every city in the given country after mapping, despite the variable name.
        val countries = findAll(queryDataModel).map { cityDb ->
            ObjectMapper.cityMapper.fromRepo(
                cityDb, CycleAvoidingMappingContext()
            )
        }.toList()


        val ofPackage = packagesRepo.getPackage(packageId)

        // Keeps the package's cities that also appear in the country list, in the package's order,
        // using City equality. Package [A,B,C] and country [B,C,D] give [B,C]. A missing package
        // or a null city list gives an empty list.
        val joined = ofPackage?.cities?.intersect(countries)?.distinct()?.toList()

        val result = ofPackage?.cities?.intersect(countries)?.distinct()?.toList()

        return (joined ?: listOf()).toList()
    }


    override suspend fun getCitiesByPackageAndGroup(
        groupId: String,
        packageId: String
    ): List<City> {
        val packageObj = packagesRepo.getPackage(packageId)
        val group = groupRepo.getGroup(groupId)
        // A missing group or package counts as an empty list, so either one being absent returns
        // nothing. The order follows the group's cities.
        val result = (group?.cities ?: listOf()).intersect(packageObj?.cities ?: listOf()).toList()

        return result.distinct().toList()
    }


    @Throws(RepoException::class)
    override suspend fun getCitiesByPackageAndProtocol(
        packageId: String,
        protocol: String
    ): List<City> {
        val packageObj = packagesRepo.getPackage(packageId)

        val queryDataModel = QueryDataModel(
            columnName = "protocols.protocol",
            dbOperation = EQUAL_TO,
            data = protocol,
            clazz = com.lorrovia.bpc.repository.repoModels.City::class.java
        )

        val listType: Type = object :
            TypeToken<List<City?>?>() {}.getType()
        // Cities supporting the protocol; the package's cities are then filtered against these,
        // the same way as in the country variant.
        val protocols = findAll(queryDataModel).map { cityDb ->
            ObjectMapper.cityMapper.fromRepo(
                cityDb, CycleAvoidingMappingContext()
            )
        }.toList()
        return (packageObj?.cities?.intersect(protocols)?.distinct()?.toList() ?: listOf()).toList()
    }

    @Throws(RepoException::class)
    override suspend fun getCitiesByProtocol(protocol: String): List<City> {
        // Matches cities through the protocol field of their linked protocols.
        val queryDataModel = QueryDataModel(
            columnName = "protocols.protocol",
            dbOperation = EQUAL_TO,
            data = protocol,
            clazz = com.lorrovia.bpc.repository.repoModels.City::class.java
        )

        return  findAll(queryDataModel).map { cityDb ->
            ObjectMapper.cityMapper.fromRepo(
                cityDb, CycleAvoidingMappingContext()
            )
        }.toList()

    }

    override suspend fun getCity(cityId: Int): City? {
        val queryDataModel = QueryDataModel(
            columnName = "id",
            dbOperation = EQUAL_TO,
            data = cityId,
            clazz = com.lorrovia.bpc.repository.repoModels.City::class.java
        )
        // The cast requires find to return a stored City row for this id before it is mapped to
        // the core type.
        val city = find(queryDataModel)as com.lorrovia.bpc.repository.repoModels.City
        return ObjectMapper.cityMapper.fromRepo(
            city, CycleAvoidingMappingContext())
    }

    override suspend fun updateCities(cities: List<City?>) {
        try {
            // Every city is converted before insertAll runs, so a null element fails at the !! and
            // nothing is inserted. That failure, and any mapping or insert error, becomes a
            // RepoException with code _3001.
            val citiesDb = cities.map { city -> ObjectMapper.cityMapper.coreToRepo(city!!, CycleAvoidingMappingContext())}.toList()
            insertAll(citiesDb)
        } catch (ex: Exception) {
            throw RepoException(Errors.RepoErrorCodes._3001, ex)
        }    }

    /**
     * Same lookup as getCity(cityId), but it runs against the Realm instance the caller passes in.
     */
    override suspend fun getCity(cityId: Int, database: Realm): City? {
        val queryDataModel = QueryDataModel(
            columnName = "id",
            dbOperation = EQUAL_TO,
            data = cityId,
            clazz = com.lorrovia.bpc.repository.repoModels.City::class.java
        )
        val city = find(queryDataModel, database)as com.lorrovia.bpc.repository.repoModels.City
        return ObjectMapper.cityMapper.fromRepo(
            city, CycleAvoidingMappingContext())
    }

    override suspend fun updateCities(cities: List<City?>, database: Realm) {
        try {
            val citiesDb = cities.map { city -> ObjectMapper.cityMapper.coreToRepo(city!!, CycleAvoidingMappingContext())}.toList()
            insertAll(citiesDb, database)
        } catch (ex: Exception) {
            // On failure the caller's database is closed before the exception is rethrown. On
            // success it stays open for the caller to manage.
            closeDatabase(database)
            throw RepoException(Errors.RepoErrorCodes._3001, ex)
        }
    }



}
