/*
 * Declares conversions for custom attributes among the repository CustomAttributes, the core
 * CustomAttribute and CustomAttributesModel. The repository and model types are plural, while the
 * core type is singular.
 */
package com.lorrovia.bpc.mapper.models

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext
import com.lorrovia.bpc.repository.repoModels.CustomAttributes
import com.lorrovia.core.models.CustomAttribute
import com.garvefen.core.models.CustomAttributesModel

interface CustomAttributeMapper {
    fun fromRepo(
        source: com.lorrovia.bpc.repository.repoModels.CustomAttributes,
        context: CycleAvoidingMappingContext
    ): com.lorrovia.core.models.CustomAttribute

    fun coreToRepo(source: CustomAttribute, context: CycleAvoidingMappingContext): CustomAttributes
    fun bpcToCore(source: CustomAttributesModel, context: CycleAvoidingMappingContext): CustomAttribute
}
