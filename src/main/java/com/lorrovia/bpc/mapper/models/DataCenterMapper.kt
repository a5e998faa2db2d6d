/*
 * Declares conversions for data centers: the repository DataCenter to and from the core
 * DataCenter, and DataCenterModel into the core type.
 */
package com.lorrovia.bpc.mapper.models

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext
import com.lorrovia.core.models.DataCenter
import com.garvefen.core.models.DataCenterModel

interface DataCenterMapper {
    /**
     * The bare DataCenter here is the imported core type; the repository type is fully qualified.
     */
    fun fromRepo(
        source: com.lorrovia.bpc.repository.repoModels.DataCenter,
        context: CycleAvoidingMappingContext
    ): DataCenter

    fun coreToRepo(source: DataCenter, context: CycleAvoidingMappingContext): com.lorrovia.bpc.repository.repoModels.DataCenter
    fun bpcToCore(source: DataCenterModel, context: CycleAvoidingMappingContext): DataCenter
}
