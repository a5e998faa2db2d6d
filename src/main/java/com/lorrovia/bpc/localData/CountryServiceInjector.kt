/*
 * Wraps a Koin lookup of ICountryService as a no-argument function, so callers can take it as a
 * plain provider and resolve the service only when needed.
 */
package com.lorrovia.bpc.localData

import com.garvefen.core.iService.ICountryService
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

public class CountryServiceInjector(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ICountryService> {
    override fun invoke(): ICountryService {
        // Koin resolves the service on every call, using the stored qualifier and parameter
        // definition.
        return scope.get<ICountryService>(ICountryService::class, qualifier, parameters)
    }
}
