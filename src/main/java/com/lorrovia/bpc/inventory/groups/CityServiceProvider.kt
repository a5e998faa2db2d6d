/*
 * Function that looks up an ICityService in the given Koin scope on every call, passing on the
 * stored qualifier and parameter definition.
 */
package com.lorrovia.bpc.inventory.groups

import com.garvefen.core.iService.ICityService

class CityServiceProvider(
    private val scope: org.koin.core.scope.Scope,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: org.koin.core.parameter.ParametersDefinition?
) : () -> ICityService {
    override fun invoke(): ICityService = scope.get(ICityService::class, qualifier, parameters)
}
