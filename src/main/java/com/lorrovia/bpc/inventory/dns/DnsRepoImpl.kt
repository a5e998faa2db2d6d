/*
 * Loads and saves Dns records through the base repository helpers. It maps between the core Dns
 * model and its repository form with ObjectMapper.dnsMapper, using a fresh
 * CycleAvoidingMappingContext for each item. Failed writes surface as RepoException with code
 * _3001, and the Realm overload closes the given database before rethrowing.
 */
package com.lorrovia.bpc.inventory.dns

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext
import com.lorrovia.bpc.mapper.ObjectMapper
import com.lorrovia.bpc.repository.BaseRepository
import com.lorrovia.bpc.repository.repoModels.QueryDataModel
import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.Dns
import com.garvefen.core.errors.Errors
import com.garvefen.core.helper.DbOperations
import com.garvefen.core.iRepo.IDnsRepo
import io.realm.Realm

/**
 * Implementation of dns repo
 */
class DnsRepoImpl : BaseRepository(), IDnsRepo {
    // region override functions
    override suspend fun getDns(id: Int): Dns? {
        // Runs an equality query on id, then casts the single result to the repository Dns type
        // before mapping it back to core.
        val queryModel = QueryDataModel("id", DbOperations.EQUAL_TO, id, com.lorrovia.bpc.repository.repoModels.Dns::class.java)
        val dbResponse = find(queryModel)
        return ObjectMapper.dnsMapper.fromRepo(dbResponse as com.lorrovia.bpc.repository.repoModels.Dns, CycleAvoidingMappingContext())
    }

    @Throws(RepoException::class)
    override suspend fun updateDns(dnsList: List<Dns?>) {
        try {
            // Mapping finishes before insertAll, so a null entry or a mapping error stops the call
            // before anything is written.
            val dbResponse = dnsList.map { ObjectMapper.dnsMapper.coreToRepo(it!!, CycleAvoidingMappingContext()) }.toList()
            insertAll(dbResponse)
        } catch (ex: Exception){
            throw RepoException(Errors.RepoErrorCodes._3001, ex)
        }
    }

    @Throws(RepoException::class)
    override suspend fun updateDns(dnsList: List<Dns?>, database: Realm) {
        try {
            val dbResponse = dnsList.map { ObjectMapper.dnsMapper.coreToRepo(it!!, CycleAvoidingMappingContext()) }.toList()
            insertAll(dbResponse, database)
        } catch (ex: Exception){
            closeDatabase(database)
            throw RepoException(Errors.RepoErrorCodes._3001, ex)
        }
    }

    // endregion
}
