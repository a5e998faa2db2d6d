/*
 * Declares a Realm-backed store of City records, with lookups by id, package, group, country,
 * protocol and their pairings, bulk updates and protocol removal. getCity and updateCities have
 * overloads taking a caller-supplied Realm, and list elements are nullable.
 */
package com.garvefen.core.iRepo

import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.City
import io.realm.Realm

interface ICityRepo {
    @Throws(RepoException::class)
    suspend fun getCities(): List<City?>

    /**
     * Nullable result; the next overload reads through a given Realm.
     */
    suspend fun getCity(cityId: Int): City?

    suspend fun getCity(
        cityId: Int,
        database: Realm
    ): City?

    suspend fun updateCities(
        cities: List<City?>,
        database: Realm
    )

    suspend fun updateCities(cities: List<City?>)

    suspend fun getCitiesByPackage(packageId: String): List<City?>

    suspend fun getCitiesByGroup(groupId: String): List<City?>

    /**
     * Filters by a country code string and declares RepoException for Java callers.
     */
    @Throws(RepoException::class)
    suspend fun getCitiesByCountry(countryCode:String): List<City?>

    /**
     * This and deleteProtocolByCity are plain functions, not suspend, so their work runs
     * synchronously on the calling thread.
     */
    fun deleteProtocol(protocolName: String)

    fun deleteProtocolByCity(
        cityId: Int,
        protocolName: String
    )

    @Throws(RepoException::class)
    suspend fun getCitiesByProtocol(protocol: String): List<City?>

    @Throws(RepoException::class)
    suspend fun getCitiesByPackageAndCountry(packageId: String, countryCode: String): List<City?>

    @Throws(RepoException::class)
    suspend fun getCitiesByPackageAndProtocol(packageId: String, protocol: String): List<City?>

    /**
     * Parameter order is groupId then packageId, the reverse of the channel and country versions;
     * named arguments avoid swapping them.
     */
    suspend fun getCitiesByPackageAndGroup(groupId: String, packageId: String): List<City?>

}
