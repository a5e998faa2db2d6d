/*
 * Reads and writes countries and their per-protocol DNS entries through BaseRepository's find,
 * findAll, insert, insertAll and deleteAll. Each query is a QueryDataModel that names a field
 * path, an operation, a value and the stored class. Results pass through ObjectMapper, with a new
 * CycleAvoidingMappingContext for every mapping call. The group, package and purpose lookups call
 * those repositories and then filter or intersect the country lists they return. Write failures
 * are rethrown as RepoException with code _3001.
 */
package com.lorrovia.bpc.inventory.country

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext
import com.lorrovia.bpc.mapper.ObjectMapper
import com.lorrovia.bpc.repository.BaseRepository
import com.lorrovia.bpc.repository.repoModels.QueryDataModel
import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.Country
import com.lorrovia.core.models.CountryProtocolDns
import com.garvefen.core.errors.Errors
import com.garvefen.core.helper.DbOperations
import com.garvefen.core.iRepo.ICountryRepo
import com.garvefen.core.iRepo.IGroupRepo
import com.garvefen.core.iRepo.IPackagesRepo
import com.garvefen.core.iRepo.IPurposeRepo
import com.garvefen.core.iRepo.IUserRepo
import io.realm.Realm
import com.lorrovia.bpc.repository.repoModels.Country as RepoCountry
import com.lorrovia.bpc.repository.repoModels.CountryProtocolDns as RepoCountryProtocolDns

class CountryRepoImpl : BaseRepository(), ICountryRepo {
    /**
     * Each dependency is fetched from Koin on first use, so its binding must be registered before
     * any method that touches it is called.
     */
    private val packagesRepo : IPackagesRepo by lazy { getKoin().get<IPackagesRepo>() }
    private val groupRepo : IGroupRepo by lazy { getKoin().get<IGroupRepo>() }
    private val purposeRepo : IPurposeRepo by lazy { getKoin().get<IPurposeRepo>() }
    private val userRepo : IUserRepo by lazy { getKoin().get<IUserRepo>() }

    @Throws(RepoException::class)
    override suspend fun changeStatusOfCountryByProtocol(
        country: String,
        protocol: String,
        active: Boolean
    ) {
        // This lookup runs outside the try, so a missing country and protocol pair fails with the
        // exception from first() rather than a RepoException.
        val countryProtocolDns = getCountryProtocolDns(country, protocol)
        countryProtocolDns.active = active
        try{
            insert(ObjectMapper.countryProtocolDnsMapper.coreToRepo(countryProtocolDns, CycleAvoidingMappingContext()))
        }catch (e: Exception) {
            throw RepoException(Errors.RepoErrorCodes._3001, e)
        }
    }

    override fun deleteProtocol(protocol: String) {
       // Matches on the linked protocol's name, so the entries for that protocol are removed from
       // every country at once.
       deleteAll(QueryDataModel("protocol.protocol",
           DbOperations.EQUAL_TO, protocol, RepoCountryProtocolDns::class.java))
    }

    override fun deleteProtocolByCountry(country: String, protocol: String) {
        // entries are keyed by "<country>_<protocol>"
        val deletedQueryData = QueryDataModel("id",
            DbOperations.EQUAL_TO, country.plus("_").plus(protocol), RepoCountryProtocolDns::class.java)
        // For example, country "DE" and protocol "udp" delete only the entry with id "DE_udp".
        deleteAll(deletedQueryData)
    }

    @Throws(RepoException::class)
    override suspend fun getCountries(): List<Country> {
        val query = QueryDataModel("name", null, null, RepoCountry::class.java)
        return findAll(query).map { ObjectMapper.countryMapper.fromRepo(it, CycleAvoidingMappingContext()) }.toList()
    }

    override suspend fun getCountriesByGroup(groupId: String): List<Country> {
        // An unknown group yields an empty list, and null slots in the group's country list are
        // dropped.
        return (groupRepo.getGroup(groupId)?.countries ?: emptyList()).filterNotNull().toList()
    }

    override suspend fun getCountriesByPackage(packageId: String): List<Country> {
        return (packagesRepo.getPackage(packageId)?.countries?.filterNotNull()?.toList() ?: emptyList()).toList()
    }

    override suspend fun getCountriesByPackageAndGroup(
        packageId: String,
        groupId: String
    ): List<Country> {
       // Only the first package in the group with a matching id is used; if none matches, the
       // result is empty.
       val packaged = (groupRepo.getGroup(groupId)?.Package ?: emptyList())
           .filter { it?.id == packageId }.firstOrNull()

        return (packaged?.countries?.filterNotNull() ?: emptyList()).toList()
    }

    @Throws(RepoException::class)
    override suspend fun getCountriesByPackageAndProtocol(
        packageId: String,
        protocol: String
    ): List<Country> {
        val packages = packagesRepo.getPackage(packageId)
        val query = QueryDataModel("protocol.protocol",
            DbOperations.EQUAL_TO,
            protocol,
            RepoCountryProtocolDns::class.java)
        // Collects the countries of every DNS entry for the protocol, then keeps those the package
        // also lists. intersect keeps the order of the protocol side and removes duplicates. For
        // example, protocol countries [A, B, A, C] and package countries [C, A] give [A, C].
        val countries = findAll(query).map { ObjectMapper.countryProtocolDnsMapper.fromRepo(it, CycleAvoidingMappingContext()) }
            .toList().map { it.country }.filterNotNull()

        // countries supporting the protocol that are also part of the package
        return countries.distinct().toList().intersect((packages?.countries?.filterNotNull() ?: emptyList()).toList())
            .toList()

    }

    @Throws(RepoException::class)
    override suspend fun getCountriesByProtocol(protocol: String): List<Country> {
        // Queries the Country class through its protocols list, unlike the DNS-entry queries
        // above, which go through the single protocol link.
        val query = QueryDataModel("protocols.protocol",
            DbOperations.EQUAL_TO,
            protocol,
            RepoCountry::class.java)
        return findAll(query).map { ObjectMapper.countryMapper.fromRepo(it, CycleAvoidingMappingContext()) }.toList()
    }


    override suspend fun getCountriesByPurpose(purposeId: Int): List<Country> {
        // Unlike the group and package lookups, null entries in the purpose's list are returned as
        // they are.
        return purposeRepo.getPurpose(purposeId)?.countries?.toList() ?: emptyList()

    }

    override suspend fun getCountriesByPurposeAndPackage(
        purposeId: Int,
        packageId: String
    ): List<Country> {
        val purpose = purposeRepo.getPurpose(purposeId)
        val pkg = packagesRepo.getPackage(packageId)

        // The result follows the purpose's order, keeps no duplicates, and contains only countries
        // present in both lists. A missing purpose or package gives an empty list.
        return (purpose?.countries ?: emptyList())
            .intersect((pkg?.countries ?: emptyList()).toSet())
            .filterNotNull()
            .toList()
    }

    override suspend fun getCountry(countryIsoCode: String): Country {
        val query = QueryDataModel("country",
            DbOperations.EQUAL_TO,
            countryIsoCode,
            RepoCountry::class.java)
        val country = find(query)
        return ObjectMapper.countryMapper.fromRepo(country, CycleAvoidingMappingContext())
    }

    @Throws(RepoException::class)
    override suspend fun getCountryProtocolDns(
        country: String,
        protocol: String
    ): CountryProtocolDns {
        // Filters by country in the query and by protocol in memory; first() throws
        // NoSuchElementException when that country has no entry for the protocol.
        val query = QueryDataModel("country.country",
            DbOperations.EQUAL_TO,
            country,
            RepoCountryProtocolDns::class.java)
       return findAll(query)
           .map { ObjectMapper.countryProtocolDnsMapper.fromRepo(it, CycleAvoidingMappingContext()) }
           .toList()
           .filter { it.protocol?.protocol == protocol }.first()
    }

    @Throws(RepoException::class)
    override suspend fun getPhysicalCountries(): List<Country> {
        // isVirtual is compared with the integer 0 here and with 1 in getVirtualCountries, so
        // physical countries are those stored with 0.
        val query = QueryDataModel("isVirtual",
            DbOperations.EQUAL_TO,0,
            RepoCountry::class.java)
        return findAll(query).map { ObjectMapper.countryMapper.fromRepo(it, CycleAvoidingMappingContext()) }.toList()
    }

    @Throws(RepoException::class)
    override suspend fun getVirtualCountries(): List<Country> {
        val query = QueryDataModel("isVirtual",
            DbOperations.EQUAL_TO,1,
            RepoCountry::class.java
        )
        return findAll(query).map { ObjectMapper.countryMapper.fromRepo(it, CycleAvoidingMappingContext()) }
            .toList()
    }

    override fun isDbExist(): Boolean {
        return isDatabaseExist()
    }

    @Throws(RepoException::class)
    override suspend fun updateAllCountries(countryList: List<Country?>) {
        try {
            // The null assertion throws on any null element while the list is being mapped, before
            // insertAll runs. That exception is caught below, so such a list is reported as _3001
            // and nothing from it is inserted.
            insertAll(countryList.map { ObjectMapper.countryMapper.coreToRepo(it!!, CycleAvoidingMappingContext()) }.toList())
        }
        catch (e: Exception) {
            throw RepoException(Errors.RepoErrorCodes._3001, e)
        }
    }

    @Throws(RepoException::class)
    override fun updateCountries(countries: List<Country?>) {
        try {
            // This is the same conversion as updateAllCountries, in a non-suspending form for
            // callers outside a coroutine.
            insertAll(countries.map { ObjectMapper.countryMapper.coreToRepo(it!!, CycleAvoidingMappingContext()) }.toList())
        }
        catch (e: Exception) {
            throw RepoException(Errors.RepoErrorCodes._3001, e)
        }
    }

    @Throws(RepoException::class)
    override suspend fun updateCountry(country: Country) {
        try {
            val ctry = ObjectMapper.countryMapper.coreToRepo(country, CycleAvoidingMappingContext())
            insert(ctry)
        }
        catch (e: Exception) {
            throw RepoException(Errors.RepoErrorCodes._3001, e)
        }
    }


    /**
     * Runs the same lookup as the other getCountry, but against the Realm instance the caller
     * supplies.
     */
    override suspend fun getCountry(
        countryIsoCode: String,
        database: Realm
    ): Country {
        val query = QueryDataModel("country",
            DbOperations.EQUAL_TO,
            countryIsoCode,
            RepoCountry::class.java)
        val country = find(query, database)
        return ObjectMapper.countryMapper.fromRepo(country, CycleAvoidingMappingContext())
    }


    @Throws(RepoException::class)
    override fun updateCountries(countries: List<Country?>, database: Realm) {
        try {
            // Inserts into the caller's Realm, which is left open on success.
            insertAll(countries.map { ObjectMapper.countryMapper.coreToRepo(it!!, CycleAvoidingMappingContext()) }.toList(), database)
        }
        catch (e: Exception) {
            // On failure the caller's Realm is closed before the error is thrown, so the caller
            // must not use that instance after catching the RepoException.
            BaseRepository.closeDatabase(database)
            throw RepoException(Errors.RepoErrorCodes._3001, e)
        }
    }

}
