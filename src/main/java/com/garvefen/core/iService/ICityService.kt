/*
 * Declares City reads filtered by group, package, protocol, country or a pair of these,
 * single-city lookups, protocol removal, and updates that merge a LocalDataModel into a LocalData
 * and return it. Only reads carry @Throws, which adds Java throws clauses without forcing Kotlin
 * callers to catch.
 */
package com.garvefen.core.iService

import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.models.City
import com.lorrovia.core.models.LocalData
import com.garvefen.core.models.LocalDataModel
import io.realm.Realm

interface ICityService {
    @Throws(AtomException::class)
    suspend fun getCitiesByGroup(groupId: String): List<City>
    /**
     * Unlike the other pair filters here, this one takes groupId before packageId, so positional
     * arguments must follow that order.
     */
    @Throws(AtomException::class)
    suspend fun getCitiesByPackageAndGroup(groupId: String, packageId: String): List<City>
    @Throws(AtomException::class)
    suspend fun getCitiesByProtocol(protocol: String): List<City>
    @Throws(AtomException::class)
    suspend fun getCitiesByPackage(packageId: String): List<City>
    /**
     * Both deletes are plain functions, not suspend ones, so they can be called outside a
     * coroutine and declare no exception.
     */
    fun deleteProtocolByCity(cityId: Int, protocolName: String)
    fun deleteProtocol(protocolName: String)
    @Throws(AtomException::class)
    suspend fun getCitiesByCountry(countryCode: String): List<City>
    /**
     * Both getCity overloads may return null, and neither declares an exception.
     */
    suspend fun getCity(cityId: Int, database: Realm): City?
    suspend fun getCity(cityId: Int): City?
    @Throws(AtomException::class)
    suspend fun getCities(): List<City>
    @Throws(AtomException::class)
    suspend fun getCitiesByPackageAndCountry(packageId: String, countryCode: String): List<City>
    suspend fun updateCities(updatedJson: LocalDataModel, localData: LocalData, database: Realm): LocalData
    suspend fun updateCities(updatedJson: LocalDataModel, localData: LocalData): LocalData
    @Throws(AtomException::class)
    suspend fun getCitiesByPackageAndProtocol(packageId: String, protocol: String): List<City>
}
