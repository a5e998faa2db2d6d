/*
 * Declares the conversions for channels: core Channel to and from the repository Channels type,
 * and ChannelsModel into core Channel.
 */
package com.lorrovia.bpc.mapper.models

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext

interface ChannelMapper {
    fun coreToRepo(
        source: com.lorrovia.core.models.Channel,
        context: CycleAvoidingMappingContext
    ): com.lorrovia.bpc.repository.repoModels.Channels

    fun fromRepo(
        source: com.lorrovia.bpc.repository.repoModels.Channels,
        context: CycleAvoidingMappingContext
    ): com.lorrovia.core.models.Channel

    /**
     * This direction produces only the core type; the interface has no method back to
     * ChannelsModel.
     */
    fun bpcToCore(
        source: com.garvefen.core.models.ChannelsModel,
        context: CycleAvoidingMappingContext
    ): com.lorrovia.core.models.Channel
}
