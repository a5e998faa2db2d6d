/*
 * Declares two-way conversion of Timestamp between the repository and core forms only; there is no
 * model-to-core method.
 */
package com.lorrovia.bpc.mapper.models

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext

/**
 * Neither Timestamp type is imported, so both are written in full.
 */
interface TimestampMapper {
    fun fromRepo(
        source: com.lorrovia.bpc.repository.repoModels.Timestamp,
        context: CycleAvoidingMappingContext
    ): com.lorrovia.core.models.Timestamp

    fun coreToRepo(
        source: com.lorrovia.core.models.Timestamp,
        context: CycleAvoidingMappingContext
    ): com.lorrovia.bpc.repository.repoModels.Timestamp
}
