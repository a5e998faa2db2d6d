/*
 * Maps Extras between the repository type and the Extras that sits beside the *Model types. No
 * core Extras type takes part, and nothing converts from a model.
 */
package com.lorrovia.bpc.mapper.models

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext

interface ExtrasMapper {
    fun fromRepo(source: com.lorrovia.bpc.repository.repoModels.Extras, context: CycleAvoidingMappingContext): com.garvefen.core.models.Extras
    fun coreToRepo(source: com.garvefen.core.models.Extras, context: CycleAvoidingMappingContext): com.lorrovia.bpc.repository.repoModels.Extras
}
