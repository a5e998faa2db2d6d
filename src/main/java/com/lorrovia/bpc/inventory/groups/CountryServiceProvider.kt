/*
 * Function that looks up an ICountryService in the given Koin scope on every call, passing on the
 * stored qualifier and parameter definition.
 */
package com.lorrovia.bpc.inventory.groups

import com.garvefen.core.iService.ICountryService

class CountryServiceProvider(
    private val scope: org.koin.core.scope.Scope,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: org.koin.core.parameter.ParametersDefinition?
) : () -> ICountryService {
    override fun invoke(): ICountryService = scope.get(ICountryService::class, qualifier, parameters)
}
