/*
 * Declares a single one-way conversion from DefaultAccountModel into the core DefaultAccount;
 * there are no repository methods.
 */
package com.lorrovia.bpc.mapper.models

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext
import com.lorrovia.core.models.DefaultAccount
import com.garvefen.core.models.DefaultAccountModel

interface DefaultAccountMapper {
    fun bpcToCore(source: DefaultAccountModel, context: CycleAvoidingMappingContext): DefaultAccount
}
