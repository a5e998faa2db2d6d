/*
 * Declares conversions for cities among core City, repository City and CitiesModel, with each call
 * carrying a CycleAvoidingMappingContext.
 */
package com.lorrovia.bpc.mapper.models

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext
import com.lorrovia.core.models.City
import com.garvefen.core.models.CitiesModel

interface CityMapper {
    /**
     * The repository City is written in full because the bare name City means the imported core
     * type.
     */
    fun coreToRepo(source: City, context: CycleAvoidingMappingContext): com.lorrovia.bpc.repository.repoModels.City
    fun fromRepo(source: com.lorrovia.bpc.repository.repoModels.City, context: CycleAvoidingMappingContext): City
    fun bpcToCore(source: CitiesModel, context: CycleAvoidingMappingContext): City
}
