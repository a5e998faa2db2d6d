/*
 * Function that looks up an IProtocolService in the given Koin scope on every call, passing on the
 * stored qualifier and parameter definition.
 */
package com.lorrovia.bpc.inventory.groups

import com.garvefen.core.iService.IProtocolService

class ProtocolServiceProvider(
    private val scope: org.koin.core.scope.Scope,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: org.koin.core.parameter.ParametersDefinition?
) : () -> IProtocolService {
    override fun invoke(): IProtocolService = scope.get(IProtocolService::class, qualifier, parameters)
}
