/*
 * Passes feature reads and writes to an IFeatureRepo that Koin supplies on first use, and every
 * call requires a non-null database. The merging updateFeatures folds incoming changes into the
 * cached LocalData feature list, then saves that whole list and returns the same LocalData object.
 */
package com.lorrovia.bpc.inventory.features

import com.lorrovia.bpc.BaseService
import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext
import com.lorrovia.bpc.mapper.ObjectMapper
import com.lorrovia.core.models.Feature
import com.lorrovia.core.models.LocalData
import com.garvefen.core.iRepo.IFeatureRepo
import com.garvefen.core.iService.IFeatureService
import com.garvefen.core.models.LocalDataModel
import io.realm.Realm

class FeatureServiceImpl : BaseService(), IFeatureService {
    private val repo: IFeatureRepo by lazy { getKoin().get() }

    override suspend fun getFeature(name: String, database: Realm?): Feature {
        return repo.getFeature(name, database!!)!!
    }

    override suspend fun getFeatures(database: Realm?): List<Feature> {
        return repo.getFeatures(database!!).orEmpty().filterNotNull()
    }

    override suspend fun updateFeatures(
        updateJson: LocalDataModel,
        localData: LocalData,
        database: Realm?
    ): LocalData {
        // Each incoming item replaces any cached feature with the same id; an item flagged deleted
        // stays in the list but is marked inactive.
        updateJson?.features?.filterNotNull()?.forEach {
            val feature = ObjectMapper.featureMapper.bpcToCore(it, CycleAvoidingMappingContext())
            if (it.deleted == true) {
                feature.active = false
            }
            localData.features?.removeAll { old -> old.id == feature.id }
            localData.features?.add(feature)
        }
        // Saves a copy of the full merged list, not just the changed items.
        localData.features?.toList()?.let { updateFeatures(it, database) }
        return localData
    }

    override suspend fun updateFeatures(features: List<Feature>, database: Realm?) {
        repo.updateFeatures(features, database!!)
    }

}
