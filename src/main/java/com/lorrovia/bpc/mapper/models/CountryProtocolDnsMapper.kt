/*
 * Declares conversions for CountryProtocolDns between the core and repository types. Both names
 * are written in full because neither one is imported.
 */
package com.lorrovia.bpc.mapper.models

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext
import com.lorrovia.core.models.City
import com.garvefen.core.models.CitiesModel

interface CountryProtocolDnsMapper {
    /**
     * This direction takes the same CycleAvoidingMappingContext parameter as its reverse,
     * fromRepo, below.
     */
    fun coreToRepo(
        source: com.lorrovia.core.models.CountryProtocolDns,
        context: CycleAvoidingMappingContext
    ): com.lorrovia.bpc.repository.repoModels.CountryProtocolDns

    fun fromRepo(
        source: com.lorrovia.bpc.repository.repoModels.CountryProtocolDns,
        context: CycleAvoidingMappingContext
    ): com.lorrovia.core.models.CountryProtocolDns

    fun bpcToCore(source: CitiesModel, context: CycleAvoidingMappingContext): City
}
