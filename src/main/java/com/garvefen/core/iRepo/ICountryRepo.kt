/*
 * Declares a Realm-backed store of Country records. It covers physical, virtual and full lists;
 * lookups by ISO code, package, purpose, group and protocol; per-protocol DNS data; bulk and
 * single updates; protocol removal; and a status change per country and protocol. Mutations mix
 * suspend and plain functions, so some run synchronously on the caller's thread.
 */
package com.garvefen.core.iRepo

import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.Country
import com.lorrovia.core.models.CountryProtocolDns
import io.realm.Realm

interface ICountryRepo {
    /**
     * This and the next two list queries return non-null lists of nullable elements and declare
     * RepoException.
     */
    @Throws(RepoException::class)
    suspend fun getPhysicalCountries(): List<Country?>

    @Throws(RepoException::class)
    suspend fun getVirtualCountries(): List<Country?>

    @Throws(RepoException::class)
    suspend fun getCountries(): List<Country?>

    /**
     * Nullable result; the overload below reads through a caller-supplied Realm.
     */
    suspend fun getCountry(countryIsoCode: String): Country?

    suspend fun getCountry(
        countryIsoCode: String,
        database: Realm
    ): Country?

    @Throws(RepoException::class)
    suspend fun getCountryProtocolDns(
        country: String,
        protocol: String
    ): CountryProtocolDns?

    @Throws(RepoException::class)
    fun updateCountries(countries: List<Country?>)

    /**
     * Both updateCountries overloads are plain functions, not suspend, unlike updateAllCountries
     * and updateCountry, so they run synchronously where called.
     */
    @Throws(RepoException::class)
    fun updateCountries(
        countries: List<Country?>,
        database: Realm
    )

    /**
     * Writes one non-null Country, while the list updates accept nullable elements.
     */
    @Throws(RepoException::class)
    suspend fun updateCountry(country: Country)

    /**
     * The package, purpose and group queries return nullable lists, so null must be handled as
     * well as an empty list.
     */
    suspend fun getCountriesByPackage(packageId: String): List<Country?>?

    suspend fun getCountriesByPurpose(purposeId: Int): List<Country?>?

    suspend fun getCountriesByPurposeAndPackage(
        purposeId: Int,
        packageId: String
    ): List<Country?>?

    suspend fun getCountriesByGroup(groupId: String): List<Country?>?

    @Throws(RepoException::class)
    suspend fun getCountriesByProtocol(protocol: String): List<Country?>

    /**
     * Returns a non-null list, unlike the package-only query above.
     */
    @Throws(RepoException::class)
    suspend fun getCountriesByPackageAndProtocol(packageId: String, protocol: String):List<Country?>

    /**
     * Returns a non-null list, unlike getChannelsByPackageAndGroup, which may return null.
     */
    suspend fun getCountriesByPackageAndGroup(packageId: String, groupId: String):List<Country?>

    /**
     * Removes a protocol by name, and deleteProtocolByCountry narrows that to one ISO code. Both
     * are plain, non-suspend functions.
     */
    fun deleteProtocol(protocolName: String)

    fun deleteProtocolByCountry(
        countryISOCode: String,
        protocolName: String
    )



    /**
     * A plain Boolean check that can be called outside any coroutine.
     */
    fun isDbExist(): Boolean

    /**
     * Suspend counterpart to updateCountries, taking a list with nullable elements.
     */
    @Throws(RepoException::class)
    suspend fun updateAllCountries(countryList: List<Country?>)

    /**
     * Takes a country, a protocol and an active Boolean for that pair, and declares RepoException.
     */
    @Throws(RepoException::class)
    suspend fun changeStatusOfCountryByProtocol(country:String,
                                                protocol:String,
                                                active:Boolean)
}
