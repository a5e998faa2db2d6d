/*
 * Declares conversions for features: repository Feature to and from core Feature, and FeatureModel
 * into core Feature.
 */
package com.lorrovia.bpc.mapper.models

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext
import com.lorrovia.core.models.Feature
import com.garvefen.core.models.FeatureModel

interface FeatureMapper {
    fun fromRepo(
        source: com.lorrovia.bpc.repository.repoModels.Feature,
        context: CycleAvoidingMappingContext
    ): com.lorrovia.core.models.Feature

    /**
     * The bare Feature here is the imported core type, so the repository one must be written in
     * full.
     */
    fun coreToRepo(source: Feature, context: CycleAvoidingMappingContext): com.lorrovia.bpc.repository.repoModels.Feature
    fun bpcToCore(source: FeatureModel, context: CycleAvoidingMappingContext): Feature
}
