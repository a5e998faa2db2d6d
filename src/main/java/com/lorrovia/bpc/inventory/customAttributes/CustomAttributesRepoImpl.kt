/*
 * Persists and reads custom attributes through the BaseRepository helpers, using ObjectMapper to
 * convert between core models and Realm repo models. Writes map core objects with coreToRepo and
 * then insert them, either into the repository's own database or into a Realm the caller supplies.
 * Reads build a QueryDataModel equality filter, run find, cast the result to the repo type and map
 * it back with fromRepo. Write failures are rethrown as RepoException with
 * Errors.RepoErrorCodes._3001 and the original exception as cause, while read failures propagate
 * unwrapped.
 */
package com.lorrovia.bpc.inventory.customAttributes

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext
import com.lorrovia.bpc.mapper.ObjectMapper
import com.lorrovia.bpc.repository.BaseRepository
import com.lorrovia.bpc.repository.repoModels.CustomAttributes
import com.lorrovia.bpc.repository.repoModels.QueryDataModel
import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.CustomAttribute
import com.lorrovia.core.models.MasterCustomAttribute
import com.garvefen.core.errors.Errors
import com.garvefen.core.helper.DbOperations
import com.garvefen.core.iRepo.ICustomAttributesRepo
import io.realm.Realm

class CustomAttributesRepoImpl : BaseRepository(), ICustomAttributesRepo {
    override suspend fun addMasterCustomAttribute(masterCustomAttribute: MasterCustomAttribute) {
        try {
            insert(
                ObjectMapper.masterCustomAttributeMapper.coreToRepo(
                    masterCustomAttribute,
                    CycleAvoidingMappingContext()
                )
            )
        } catch (e: Exception) {
            // The inherited database handle is closed before the wrapped exception is thrown.
            closeDatabase(database)
            throw RepoException(Errors.RepoErrorCodes._3001, e)
        }
    }

    override suspend fun getCustomAttribute(id: String): CustomAttribute {
        // Matches CustomAttributes on the id of their linked master attribute rather than on their
        // own id, so callers pass a MasterCustomAttribute id here.
        val queryDataModel =
            QueryDataModel(
                "masterCustomAttribute.id",
                DbOperations.EQUAL_TO,
                id,
                CustomAttributes::class.java
            )
        // The cast expects find to yield a CustomAttributes, so any other result, null included,
        // throws here instead of being mapped.
        return ObjectMapper.customAttributeMapper.fromRepo(
            find(queryDataModel) as CustomAttributes,
            CycleAvoidingMappingContext()
        )
    }

    override suspend fun getMasterCustomAttribute(id: String): MasterCustomAttribute {
        // The repo model is fully qualified because the imported core MasterCustomAttribute has
        // the same simple name.
        val queryDataModel =
            QueryDataModel(
                "id",
                DbOperations.EQUAL_TO,
                id,
                com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute::class.java
            )
        return ObjectMapper.masterCustomAttributeMapper.fromRepo(
            find(queryDataModel) as com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute,
            CycleAvoidingMappingContext()
        )
    }

    override suspend fun updateMasterCustomAttribute(masterCustomAttribute: List<MasterCustomAttribute>) {
        try {
            // A new CycleAvoidingMappingContext is created for each element, so mapping state is
            // not shared between list entries.
            insertAll(
                masterCustomAttribute.map { ObjectMapper.masterCustomAttributeMapper.coreToRepo(it, CycleAvoidingMappingContext()) }
                    .toMutableList()
            )
        } catch (e: Exception) {
            throw RepoException(Errors.RepoErrorCodes._3001, e)
        }
    }

    override suspend fun updateMasterCustomAttribute(masterCustomAttribute: List<MasterCustomAttribute>, database: Realm) {
        try {
            // Writes through the caller's Realm instead of the repository's own, and nothing here
            // closes that instance.
            insertAll(
                masterCustomAttribute.map { ObjectMapper.masterCustomAttributeMapper.coreToRepo(it, CycleAvoidingMappingContext()) }.toMutableList(),
                database
            )
        } catch (e: Exception) {
            throw RepoException(Errors.RepoErrorCodes._3001, e)
        }
    }
}
