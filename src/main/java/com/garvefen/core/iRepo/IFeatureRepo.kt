/*
 * Declares Feature lookups by name, a full list and list updates. Every method needs a
 * caller-supplied Realm, which must be valid on the current thread.
 */
package com.garvefen.core.iRepo

import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.Feature
import io.realm.Realm

interface IFeatureRepo {
    /**
     * Nullable result; getFeatures may also return a null list.
     */
    suspend fun getFeature(
        name: String,
        database: Realm
    ): Feature?
    @Throws(RepoException::class)
    suspend fun getFeatures(database: Realm): List<Feature?>?
    @Throws(RepoException::class)
    suspend fun updateFeatures(
        features: List<Feature?>,
        database: Realm
    )
}
