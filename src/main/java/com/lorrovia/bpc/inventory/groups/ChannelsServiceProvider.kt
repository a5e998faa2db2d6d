/*
 * Function that looks up an IChannelsService in the given Koin scope on every call, passing on the
 * stored qualifier and parameter definition.
 */
package com.lorrovia.bpc.inventory.groups

import com.garvefen.core.iService.IChannelsService

class ChannelsServiceProvider(
    private val scope: org.koin.core.scope.Scope,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: org.koin.core.parameter.ParametersDefinition?
) : () -> IChannelsService {
    override fun invoke(): IChannelsService = scope.get(IChannelsService::class, qualifier, parameters)
}
