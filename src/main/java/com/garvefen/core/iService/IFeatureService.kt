/*
 * Declares Feature reads by name or in full, and updates from a LocalDataModel or a Feature list.
 * It uses one optional Realm parameter that defaults to null instead of separate overloads.
 */
package com.garvefen.core.iService

import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.Feature
import com.lorrovia.core.models.LocalData
import com.garvefen.core.models.LocalDataModel
import io.realm.Realm

interface IFeatureService {
    /**
     * Only this read declares no exception, and its result may be null.
     */
    suspend fun getFeature(name: String, database: Realm? = null): Feature?
    @Throws(RepoException::class)
    suspend fun getFeatures(database: Realm? = null): List<Feature>?
    @Throws(RepoException::class)
    suspend fun updateFeatures(updateJson: LocalDataModel, localData: LocalData, database: Realm? = null): LocalData
    @Throws(RepoException::class)
    suspend fun updateFeatures(features: List<Feature>, database: Realm? = null)
}
