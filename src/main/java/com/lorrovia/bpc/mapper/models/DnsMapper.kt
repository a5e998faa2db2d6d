/*
 * Declares conversions for Dns among the repository Dns, the core Dns and DnsModel, with each call
 * taking a CycleAvoidingMappingContext.
 */
package com.lorrovia.bpc.mapper.models

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext
import com.lorrovia.core.models.Dns
import com.garvefen.core.models.DnsModel

interface DnsMapper {
    fun fromRepo(
        source: com.lorrovia.bpc.repository.repoModels.Dns,
        context: CycleAvoidingMappingContext
    ): com.lorrovia.core.models.Dns

    /**
     * The bare Dns is the imported core type.
     */
    fun coreToRepo(source: Dns, context: CycleAvoidingMappingContext): com.lorrovia.bpc.repository.repoModels.Dns
    fun bpcToCore(source: DnsModel, context: CycleAvoidingMappingContext): Dns
}
