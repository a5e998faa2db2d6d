/*
 * Supplier that looks up ICountryService in the given Koin scope each time it is invoked, passing
 * along the stored qualifier and parameters, either of which may be null.
 */
package com.lorrovia.bpc.inventory.purpose

import com.garvefen.core.iService.ICountryService
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class CountryServiceInjector(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ICountryService {
    override operator fun invoke(): ICountryService {
        return scope.get(ICountryService::class, qualifier, parameters)
    }
}
