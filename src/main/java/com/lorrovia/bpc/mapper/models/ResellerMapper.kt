/*
 * Declares conversions for resellers: repository Reseller to and from core Reseller, and
 * ResellerModel into core Reseller.
 */
package com.lorrovia.bpc.mapper.models

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext
import com.lorrovia.core.models.Reseller
import com.garvefen.core.models.ResellerModel

interface ResellerMapper {
    fun fromRepo(
        source: com.lorrovia.bpc.repository.repoModels.Reseller,
        context: CycleAvoidingMappingContext
    ): com.lorrovia.core.models.Reseller

    /**
     * The bare Reseller is the imported core type, so the repository Reseller must be fully
     * qualified.
     */
    fun coreToRepo(source: Reseller, context: CycleAvoidingMappingContext): com.lorrovia.bpc.repository.repoModels.Reseller
    fun bpcToCore(source: ResellerModel, context: CycleAvoidingMappingContext): Reseller
}
