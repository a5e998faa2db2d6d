/*
 * Declares Country reads by package, group, purpose, protocol or a pair of these, the physical and
 * virtual subsets, and a per-country DNS lookup for a protocol. Writes merge a LocalDataModel into
 * a LocalData, update from a Country list, remove a protocol, or set a country's active flag for
 * one protocol. Most database-facing operations are suspend functions, except the protocol deletes
 * and isDbExist.
 */
package com.garvefen.core.iService

import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.Country
import com.lorrovia.core.models.CountryProtocolDns
import com.lorrovia.core.models.LocalData
import com.garvefen.core.models.LocalDataModel
import io.realm.Realm

interface ICountryService {
    @Throws(AtomException::class)
    suspend fun getCountriesByPackage(packageId: String): List<Country>
    @Throws(AtomException::class)
    suspend fun getCountriesByGroup(groupId: String): List<Country>
    @Throws(AtomException::class)
    suspend fun getPhysicalCountries(): List<Country>
    @Throws(AtomException::class)
    suspend fun getVirtualCountries(): List<Country>
    /**
     * Purpose ids are Int here, whereas package and group ids are String.
     */
    @Throws(AtomException::class)
    suspend fun getCountriesByPurposeAndPackage(
        purposeId: Int, packageId: String
    ): List<Country>

    @Throws(AtomException::class)
    suspend fun getCountriesByPurpose(purposeId: Int): List<Country>
    @Throws(AtomException::class)
    suspend fun getCountriesByPackageAndGroup(packageId: String, groupId: String): List<Country>
    @Throws(AtomException::class)
    suspend fun getCountriesByProtocol(protocol: String): List<Country>
    fun deleteProtocolByCountry(countryCode: String, protocolName: String)
    /**
     * Only this Realm overload may return null. The overload without a Realm is declared non-null,
     * so it must return a Country or throw.
     */
    suspend fun getCountry(countryIsoCode: String, database: Realm): Country?
    suspend fun getCountry(countryIsoCode: String): Country
    @Throws(RepoException::class)
    suspend fun updateCountries(updatedJson: LocalDataModel, localData: LocalData): LocalData
    @Throws(RepoException::class)
    suspend fun updateCountries(updatedJson: LocalDataModel, localData: LocalData, database: Realm): LocalData
    @Throws(AtomException::class)
    suspend fun getCountries(): List<Country>
    fun isDbExist(): Boolean
    /**
     * Takes ready Country objects and declares AtomException, whereas the LocalDataModel overloads
     * declare RepoException.
     */
    @Throws(AtomException::class)
    suspend fun updateAllCountries(countryList: List<Country>)
    @Throws(AtomException::class)
    suspend fun getCountriesByPackageAndProtocol(packageId: String, protocol: String): List<Country>
    fun deleteProtocol(protocolName: String)
    /**
     * The result may be null, so callers must check it before use.
     */
    @Throws(AtomException::class)
    suspend fun getCountryProtocolDns(country: String, protocol: String): CountryProtocolDns?
    @Throws(AtomException::class)
    suspend fun changeStatusOfCountryByProtocol(country: String, protocol: String, active: Boolean)
}
