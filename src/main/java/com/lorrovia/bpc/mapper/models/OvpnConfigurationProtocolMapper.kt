/*
 * Converts OvpnConfigurationProtocolModel into the core type and, unlike the other mappers here,
 * takes no CycleAvoidingMappingContext.
 */
package com.lorrovia.bpc.mapper.models

import com.garvefen.core.models.OvpnConfigurationProtocolModel

interface OvpnConfigurationProtocolMapper {
    fun bpcToCore(source: OvpnConfigurationProtocolModel): com.lorrovia.core.models.OvpnConfigurationProtocol
}
