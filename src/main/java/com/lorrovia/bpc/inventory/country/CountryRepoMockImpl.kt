/*
 * Serves ICountryRepo reads from the in-memory inventoryData held by BaseMockRepository, without
 * touching Realm. The list getters copy the stored countries into new lists, optionally split by
 * the isVirtual flag or narrowed by protocol name, and the single-country lookups search by ISO
 * code. deleteProtocol, deleteProtocolByCountry and the Realm-free updateCountries have empty
 * bodies and leave inventoryData as it is.
 */
package com.lorrovia.bpc.inventory.country

import com.lorrovia.bpc.repository.BaseMockRepository
import com.lorrovia.core.models.Country
import com.lorrovia.core.models.CountryProtocolDns
import com.garvefen.core.iRepo.ICountryRepo
import io.realm.Realm

class CountryRepoMockImpl : BaseMockRepository(), ICountryRepo {

    override suspend fun getCountries(): List<Country> {
        // orEmpty turns a null country list into an empty result, and toList hands back a fresh
        // list rather than the stored collection.
        return inventoryData.countries.orEmpty().toList()
    }

    override suspend fun getPhysicalCountries(): List<Country> {
        // Keeps countries whose isVirtual is false, so this and getVirtualCountries together cover
        // every stored country exactly once.
        return inventoryData.countries.orEmpty().filter { !it.isVirtual }.toList()
    }

    override suspend fun getVirtualCountries(): List<Country> {
        return inventoryData.countries.orEmpty().filter { it.isVirtual }.toList()
    }

    override suspend fun getCountry(countryIsoCode: String): Country {
        // The code must be present and countries non-null, or a !! throws NullPointerException;
        // with duplicate codes, find returns the first match.
        return inventoryData.countries!!.find { it.country == countryIsoCode }!!
    }

    override suspend fun getCountriesByProtocol(protocol: String): List<Country> {
        // Keeps a country when any entry in its protocols has exactly this name; null protocols
        // drop the country, and a null country list throws here, unlike the getters above.
        return inventoryData.countries!!.filter { country ->
            country.protocols?.find { it.protocol == protocol } != null
        }.toList()
    }

    override suspend fun getCountriesByPackageAndProtocol(
        packageId: String,
        protocol: String
    ): List<Country> {
        TODO("not implemented")
    }

    override suspend fun getCountriesByGroup(groupId: String): List<Country> {
        TODO("not implemented")
    }

    override suspend fun getCountriesByPackage(packageId: String): List<Country> {
        TODO("not implemented")
    }

    override suspend fun getCountriesByPackageAndGroup(
        packageId: String,
        groupId: String
    ): List<Country> {
        TODO("not implemented")
    }

    override suspend fun getCountriesByPurpose(purposeId: Int): List<Country> {
        TODO("not implemented")
    }

    override suspend fun getCountriesByPurposeAndPackage(
        purposeId: Int,
        packageId: String
    ): List<Country> {
        TODO("not implemented")
    }

    override suspend fun getCountryProtocolDns(
        country: String,
        protocol: String
    ): CountryProtocolDns {
        TODO("not implemented")
    }

    override suspend fun updateAllCountries(countryList: List<Country?>) {
        TODO("not implemented")
    }

    override fun deleteProtocolByCountry(country: String, protocol: String) {
    }

    override suspend fun getCountry(countryIsoCode: String, database: Realm): Country {
        // Ignores the database argument and searches the same in-memory data as the one-argument
        // getCountry, throwing the same way on a missing code.
        return inventoryData.countries!!.find { it.country == countryIsoCode }!!
    }

    override fun updateCountries(countries: List<Country?>, database: Realm) {
        TODO("Not yet implemented")
    }

    override fun updateCountries(countries: List<Country?>) {
    }

    override suspend fun changeStatusOfCountryByProtocol(
        country: String,
        protocol: String,
        active: Boolean
    ) {
        TODO("not implemented")
    }

    override fun deleteProtocol(protocol: String) {
    }

    override suspend fun updateCountry(country: Country) {
        TODO("not implemented")
    }

    override fun isDbExist(): Boolean {
        TODO("not implemented")
    }
}
