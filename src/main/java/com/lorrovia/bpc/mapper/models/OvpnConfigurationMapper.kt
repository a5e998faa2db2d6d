/*
 * Declares one conversion, from OvpnConfigurationModel into the core OvpnConfiguration; there is
 * no repository mapping.
 */
package com.lorrovia.bpc.mapper.models

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext
import com.lorrovia.core.models.OvpnConfiguration
import com.garvefen.core.models.OvpnConfigurationModel

interface OvpnConfigurationMapper {
    fun bpcToCore(source: OvpnConfigurationModel, context: CycleAvoidingMappingContext): OvpnConfiguration
}
