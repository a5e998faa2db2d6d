/*
 * Declares conversions for purposes: repository Purpose to and from core Purpose, and PurposeModel
 * into core Purpose.
 */
package com.lorrovia.bpc.mapper.models

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext
import com.lorrovia.core.models.Purpose
import com.garvefen.core.models.PurposeModel

interface PurposeMapper {
    fun fromRepo(source: com.lorrovia.bpc.repository.repoModels.Purpose, context: CycleAvoidingMappingContext): Purpose
    /**
     * The bare Purpose is the imported core type; the repository one is written in full.
     */
    fun coreToRepo(source: Purpose, context: CycleAvoidingMappingContext): com.lorrovia.bpc.repository.repoModels.Purpose
    fun bpcToCore(source: PurposeModel, context: CycleAvoidingMappingContext): Purpose
}
