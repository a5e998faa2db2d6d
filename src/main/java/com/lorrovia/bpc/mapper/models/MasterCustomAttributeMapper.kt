/*
 * Declares conversions for master custom attributes among the repository and core
 * MasterCustomAttribute types and MasterCustomAttributesModel. The two MasterCustomAttribute types
 * share a simple name, so both are written in full.
 */
package com.lorrovia.bpc.mapper.models

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext
import com.garvefen.core.models.MasterCustomAttributesModel

interface MasterCustomAttributeMapper {
    fun fromRepo(
        source: com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute,
        context: CycleAvoidingMappingContext
    ): com.lorrovia.core.models.MasterCustomAttribute

    fun coreToRepo(
        source: com.lorrovia.core.models.MasterCustomAttribute,
        context: CycleAvoidingMappingContext
    ): com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute

    /**
     * The output is the core type, as with fromRepo.
     */
    fun bpcToCore(
        source: MasterCustomAttributesModel,
        context: CycleAvoidingMappingContext
    ): com.lorrovia.core.models.MasterCustomAttribute
}
