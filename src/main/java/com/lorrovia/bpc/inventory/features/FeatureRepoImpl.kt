/*
 * Reads and writes features in Realm by building QueryDataModel queries, running them through the
 * base repository, and converting between stored feature records and core Feature models with
 * ObjectMapper.featureMapper. Each mapping call gets a fresh CycleAvoidingMappingContext.
 */
package com.lorrovia.bpc.inventory.features

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext
import com.lorrovia.bpc.mapper.ObjectMapper
import com.lorrovia.bpc.repository.BaseRepository
import com.lorrovia.bpc.repository.repoModels.QueryDataModel
import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.Feature
import com.garvefen.core.errors.Errors
import com.garvefen.core.helper.DbOperations
import com.garvefen.core.iRepo.IFeatureRepo
import io.realm.Realm
import com.lorrovia.bpc.repository.repoModels.Feature as RepoFeatureModel

class FeatureRepoImpl : BaseRepository(), IFeatureRepo {
    /**
     * Matches the name field with EQUAL_TO, then casts the single result to the stored feature
     * type before mapping it.
     */
    override suspend fun getFeature(name: String, database: Realm): Feature {
        return QueryDataModel("name", DbOperations.EQUAL_TO, name, RepoFeatureModel::class.java)
            .let { if (database == null) find(it) else find(it, database) }
            .let { it as RepoFeatureModel }
            .let { ObjectMapper.featureMapper.fromRepo(it, CycleAvoidingMappingContext()) }
    }

    override suspend fun getFeatures(database: Realm): List<Feature> {
        // The query gives only the field and type, with no operation or value, and each result is
        // mapped in turn.
        return QueryDataModel("name", null, null, RepoFeatureModel::class.java)
            .let { if (database == null) findAll(it) else findAll(it, database) }
            .let { it as Iterable<RepoFeatureModel> }
            .map { ObjectMapper.featureMapper.fromRepo(it, CycleAvoidingMappingContext()) }
            .toList()
    }

    /**
     * A null list entry fails at !!, and that failure, like any error from mapping or insertAll,
     * is rethrown as RepoException with code _3001.
     */
    override suspend fun updateFeatures(features: List<Feature?>, database: Realm) {
        try {
            return features.map {
                ObjectMapper.featureMapper.coreToRepo(
                    it!!,
                    CycleAvoidingMappingContext()
                )
            }
                .toList()
                .let { if (database == null) insertAll(it) else insertAll(it, database) }
        } catch (e: Exception) {
            throw RepoException(Errors.RepoErrorCodes._3001, e)
        }
    }

}
