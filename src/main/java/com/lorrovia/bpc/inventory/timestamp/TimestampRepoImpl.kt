/*
 * Reads and writes the stored local-data timestamp record through BaseRepository, converting
 * between the repository and core Timestamp models with the shared timestampMapper.
 * getTimestampObject queries for the record and maps it to the core model. saveLocalDataTimestamp
 * loads that record, sets the new value and inserts it back. If either of those steps throws, it
 * builds a fresh record instead.
 */
package com.lorrovia.bpc.inventory.timestamp

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext
import com.lorrovia.bpc.mapper.ObjectMapper
import com.lorrovia.bpc.repository.BaseRepository
import com.lorrovia.bpc.repository.repoModels.QueryDataModel
import com.lorrovia.bpc.repository.repoModels.Timestamp as RepoTimestamp
import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.Timestamp
import com.garvefen.core.errors.Errors
import com.garvefen.core.helper.DbOperations
import com.garvefen.core.iRepo.ITimestampRepo

class TimestampRepoImpl : BaseRepository(), ITimestampRepo {
    override suspend fun getTimestampObject(): Timestamp {
        val queryDataModel = QueryDataModel(
            "localDataTimestamp",
            DbOperations.EQUAL_TO,
            null,
            RepoTimestamp::class.java
        )
        queryDataModel.active = false
        // The cast throws if find returns null or any other type, and saveLocalDataTimestamp
        // relies on such an exception to switch to writing a fresh record.
        return ObjectMapper.timestampMapper.fromRepo(
            find(queryDataModel) as RepoTimestamp,
            CycleAvoidingMappingContext()
        )
    }

    override suspend fun saveLocalDataTimestamp(timestamp: Int) {
        try {
            val ts = getTimestampObject()
            ts.localDataTimestamp = timestamp
            insert(
                ObjectMapper.timestampMapper.coreToRepo(
                    ts, CycleAvoidingMappingContext()
                )
            )
        } catch (e: Exception) {
            // Stored record could not be read or updated: write a fresh one instead
            val ts = Timestamp()
            ts.localDataTimestamp = timestamp
            try {
                insert(
                    ObjectMapper.timestampMapper.coreToRepo(ts, CycleAvoidingMappingContext())
                )
            } catch (e: Exception) {
                // Only a failure of this second insert escapes, wrapped as RepoException with code
                // _3001; the first exception is dropped.
                throw RepoException(Errors.RepoErrorCodes._3001, e)
            }
        }
    }
}
