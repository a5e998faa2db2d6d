/*
 * Declares conversions for groups: repository Group to and from core Group, and GroupModel into
 * core Group.
 */
package com.lorrovia.bpc.mapper.models

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext
import com.lorrovia.core.models.Group
import com.garvefen.core.models.GroupModel

interface GroupMapper {
    fun fromRepo(
        source: com.lorrovia.bpc.repository.repoModels.Group,
        context: CycleAvoidingMappingContext
    ): com.lorrovia.core.models.Group

    /**
     * The bare Group is the imported core type, so the repository Group is fully qualified.
     */
    fun coreToRepo(source: Group, context: CycleAvoidingMappingContext): com.lorrovia.bpc.repository.repoModels.Group
    fun bpcToCore(source: GroupModel, context: CycleAvoidingMappingContext): Group
}
