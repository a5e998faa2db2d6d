/*
 * Serves features from the mock base repository's in-memory inventoryData and ignores the database
 * argument; updates are discarded.
 */
package com.lorrovia.bpc.inventory.features

import com.lorrovia.bpc.repository.BaseMockRepository
import com.lorrovia.core.models.Feature
import com.garvefen.core.iRepo.IFeatureRepo
import io.realm.Realm

class FeatureRepoImplMock : BaseMockRepository(), IFeatureRepo {
    override suspend fun getFeature(name: String, database: Realm): Feature {
        // Throws if features is null or no feature has the given name.
        return inventoryData.features!!.first { it.name == name }
    }

    override suspend fun getFeatures(database: Realm): List<Feature> {
        return inventoryData.features!!
    }

    override suspend fun updateFeatures(features: List<Feature?>, database: Realm) {
    }

}
