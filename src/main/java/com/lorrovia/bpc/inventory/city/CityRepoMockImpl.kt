/*
 * Serves ICityRepo city reads from the in-memory inventoryData used by BaseMockRepository instead
 * of a database. Reads return that cities list or a single entry from it; updateCities without a
 * Realm and both protocol deletes return Unit without touching it.
 */
package com.lorrovia.bpc.inventory.city

import com.lorrovia.bpc.repository.BaseMockRepository
import com.lorrovia.core.models.City
import com.garvefen.core.iRepo.ICityRepo
import io.realm.Realm

class CityRepoMockImpl : BaseMockRepository(), ICityRepo {
    /**
     * Returns inventoryData.cities as is, with no filtering or copying in this method.
     */
    override suspend fun getCities(): List<City> = inventoryData.cities!!
    override suspend fun getCitiesByCountry(countryCode: String): List<City> = TODO("not implemented")
    override suspend fun getCitiesByPackage(packageId: String): List<City> = TODO("not implemented")
    override suspend fun getCitiesByPackageAndCountry(packageId: String, countryCode: String): List<City> = TODO("not implemented")
    override suspend fun getCitiesByProtocol(protocol: String): List<City> = TODO("not implemented")
    override suspend fun getCitiesByPackageAndProtocol(packageId: String, protocol: String): List<City> = TODO("not implemented")
    override suspend fun getCitiesByGroup(groupId: String): List<City> = TODO("not implemented")
    override suspend fun getCitiesByPackageAndGroup(groupId: String, packageId: String): List<City> = TODO("not implemented")
    /**
     * Scans the list in order; first throws NoSuchElementException when no id matches, e.g. cityId
     * 7 against ids 1 and 2.
     */
    override suspend fun getCity(cityId: Int): City = inventoryData.cities!!.first { it.id == cityId }
    /**
     * The Realm argument is ignored, so this behaves exactly like the one-argument overload.
     */
    override suspend fun getCity(cityId: Int, database: Realm): City = inventoryData.cities!!.first { it.id == cityId }
    /**
     * Discards the input, so this call leaves the list getCities returns unchanged.
     */
    override suspend fun updateCities(cities: List<City?>) = Unit
    override suspend fun updateCities(cities: List<City?>, database: Realm) {
        TODO("Not yet implemented")
    }
    /**
     * Both protocol deletes do nothing and return Unit.
     */
    override fun deleteProtocol(protocol: String) = Unit
    override fun deleteProtocolByCity(cityId: Int, protocol: String) = Unit
}
