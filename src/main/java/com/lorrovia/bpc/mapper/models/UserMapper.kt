/*
 * Declares conversions for users: repository User to and from core User, and UserModel into core
 * User.
 */
package com.lorrovia.bpc.mapper.models

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext
import com.lorrovia.core.models.User
import com.garvefen.core.models.UserModel

interface UserMapper {
    fun fromRepo(source: com.lorrovia.bpc.repository.repoModels.User, context: CycleAvoidingMappingContext): User
    /**
     * The bare User is the imported core type, so the repository one is written in full.
     */
    fun coreToRepo(source: User, context: CycleAvoidingMappingContext): com.lorrovia.bpc.repository.repoModels.User
    fun bpcToCore(source: UserModel, context: CycleAvoidingMappingContext): User
}
