/*
 * Resolves ICountryRepo from a Koin scope each time it is invoked, passing on the stored qualifier
 * and parameters.
 */
package com.lorrovia.bpc.inventory.country

import com.garvefen.core.iRepo.ICountryRepo

class CountryRepoProvider(val scope: org.koin.core.scope.Scope, val qualifier: org.koin.core.qualifier.Qualifier?, val parameters: org.koin.core.parameter.ParametersDefinition?) : Function0<ICountryRepo> {
    override operator fun invoke(): ICountryRepo = scope.get(ICountryRepo::class, qualifier, parameters)
}
