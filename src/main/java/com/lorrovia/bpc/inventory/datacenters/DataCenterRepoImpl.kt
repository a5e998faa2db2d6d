/*
 * Reads and writes data centers through the base repository's find, findAll and insertAll helpers.
 * It converts between the core DataCenter model and its repository form with
 * ObjectMapper.dataCenterMapper, using a fresh CycleAvoidingMappingContext for each conversion.
 * The overloads that take a Realm run on the caller's database, and when a write fails they close
 * that Realm before rethrowing.
 */
package com.lorrovia.bpc.inventory.datacenters

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext
import com.lorrovia.bpc.mapper.ObjectMapper
import com.lorrovia.bpc.repository.BaseRepository
import com.lorrovia.bpc.repository.repoModels.QueryDataModel
import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.DataCenter
import com.garvefen.core.errors.Errors
import com.garvefen.core.helper.DbOperations
import com.garvefen.core.iRepo.IDataCenterRepo
import io.realm.Realm

/**
 * Implementation of data center repo
 */
class DataCenterRepoImpl: BaseRepository(), IDataCenterRepo {
    // region override functions
    override suspend fun getDataCenter(id: Int): DataCenter? {
        // Looks up the stored record whose id field equals the given id; the result is cast to the
        // repository DataCenter before it is mapped back to core.
        val queryModel = QueryDataModel("id", DbOperations.EQUAL_TO, id, com.lorrovia.bpc.repository.repoModels.DataCenter::class.java)
        val dbResponse = find(queryModel)
        return ObjectMapper.dataCenterMapper.fromRepo(dbResponse as com.lorrovia.bpc.repository.repoModels.DataCenter, CycleAvoidingMappingContext())
    }

    @Throws(RepoException::class)
    override suspend fun getDataCenters(): List<DataCenter> {
        // The operator and value are null, so only the field name and model class reach findAll
        // for this fetch-all query.
        val queryModel = QueryDataModel("id", null, null, com.lorrovia.bpc.repository.repoModels.DataCenter::class.java)
        val dbResponse = findAll(queryModel)
        return dbResponse.map { ObjectMapper.dataCenterMapper.fromRepo(it, CycleAvoidingMappingContext()) }.toList()
    }

    @Throws(RepoException::class)
    override suspend fun updateDataCenter(dataCenter: List<DataCenter?>) {
        try {
            // The whole list is mapped before insertAll runs. A null entry makes !! throw, and
            // like any mapping or insert failure it is rethrown as RepoException with code _3001.
            val dbResponse = dataCenter.map { ObjectMapper.dataCenterMapper.coreToRepo(it!!, CycleAvoidingMappingContext()) }.toList()
            insertAll(dbResponse)
        } catch (ex: Exception){
            throw RepoException(Errors.RepoErrorCodes._3001, ex)
        }
    }

    override suspend fun getDataCenter(id: Int, database: Realm): DataCenter? {
        val queryModel = QueryDataModel("id", DbOperations.EQUAL_TO, id, com.lorrovia.bpc.repository.repoModels.DataCenter::class.java)
        val dbResponse = find(queryModel, database)
        return ObjectMapper.dataCenterMapper.fromRepo(dbResponse as com.lorrovia.bpc.repository.repoModels.DataCenter, CycleAvoidingMappingContext())
    }

    @Throws(RepoException::class)
    override suspend fun updateDataCenter(dataCenter: List<DataCenter?>, database: Realm) {
        try {
            val dbResponse = dataCenter.map { ObjectMapper.dataCenterMapper.coreToRepo(it!!, CycleAvoidingMappingContext()) }.toList()
            insertAll(dbResponse, database)
        } catch (ex: Exception){
            // The caller's Realm is closed before rethrowing, so it must not be reused after this
            // call fails.
            closeDatabase(database)
            throw RepoException(Errors.RepoErrorCodes._3001, ex)
        }
    }

    // endregion
}
