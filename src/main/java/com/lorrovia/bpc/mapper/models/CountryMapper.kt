/*
 * Declares conversions for countries: core Country to and from the repository Country, plus
 * CountryModel into core Country.
 */
package com.lorrovia.bpc.mapper.models

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext
import com.lorrovia.core.models.Country
import com.garvefen.core.models.CountryModel

interface CountryMapper {
    /**
     * The repository type is written in full because the imported Country is the core one.
     */
    fun coreToRepo(source: Country, context: CycleAvoidingMappingContext): com.lorrovia.bpc.repository.repoModels.Country
    fun fromRepo(source: com.lorrovia.bpc.repository.repoModels.Country, context: CycleAvoidingMappingContext): Country
    fun bpcToCore(source: CountryModel, context: CycleAvoidingMappingContext): Country
}
