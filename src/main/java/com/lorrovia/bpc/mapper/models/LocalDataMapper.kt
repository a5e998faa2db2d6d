/*
 * Declares conversions for LocalData: the repository type to and from the core type, and
 * LocalDataModel into the core type.
 */
package com.lorrovia.bpc.mapper.models

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext
import com.lorrovia.core.models.LocalData
import com.garvefen.core.models.LocalDataModel

interface LocalDataMapper {
    fun fromRepo(
        source: com.lorrovia.bpc.repository.repoModels.LocalData,
        context: CycleAvoidingMappingContext
    ): com.lorrovia.core.models.LocalData

    /**
     * The bare LocalData is the imported core type, so the repository one is written in full.
     */
    fun coreToRepo(source: LocalData, context: CycleAvoidingMappingContext): com.lorrovia.bpc.repository.repoModels.LocalData
    fun bpcToCore(source: LocalDataModel, context: CycleAvoidingMappingContext): LocalData
}
