package com.lorrovia.bpc.inventory.groups

import com.garvefen.core.iService.IChannelsService

class ChannelsServiceProvider(
    private val scope: jo.a_2,
    private val qualifier: io.a_2?,
    private val parameters: (() -> Any?)?
) : () -> IChannelsService {
    /**
     * Each call repeats the lookup because this class keeps no reference to results.
     */
    override fun invoke(): IChannelsService = scope.b(IChannelsService::class, qualifier, parameters)
}
