/*
 * Function that looks up an IPurposeService in the given Koin scope on every call, passing on the
 * stored qualifier and parameter definition.
 */
package com.lorrovia.bpc.inventory.groups

import com.garvefen.core.iService.IPurposeService

class PurposeServiceProvider(
    private val scope: org.koin.core.scope.Scope,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: org.koin.core.parameter.ParametersDefinition?
) : () -> IPurposeService {
    override fun invoke(): IPurposeService = scope.get(IPurposeService::class, qualifier, parameters)
}
