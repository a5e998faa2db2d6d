/*
 * Declares conversions for protocols: repository Protocol to and from core Protocol, and
 * ProtocolModel into core Protocol.
 */
package com.lorrovia.bpc.mapper.models

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext
import com.garvefen.core.models.ProtocolModel

interface ProtocolMapper {
    fun fromRepo(
        source: com.lorrovia.bpc.repository.repoModels.Protocol,
        context: CycleAvoidingMappingContext
    ): com.lorrovia.core.models.Protocol

    fun coreToRepo(
        source: com.lorrovia.core.models.Protocol,
        context: CycleAvoidingMappingContext
    ): com.lorrovia.bpc.repository.repoModels.Protocol

    /**
     * Both Protocol types share a simple name, so the core one is fully qualified here as well.
     */
    fun bpcToCore(source: ProtocolModel, context: CycleAvoidingMappingContext): com.lorrovia.core.models.Protocol
}
