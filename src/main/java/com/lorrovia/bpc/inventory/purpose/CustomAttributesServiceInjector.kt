/*
 * Supplier that looks up ICustomAttributesService in the given Koin scope on every invocation,
 * forwarding the optional qualifier and parameters so that callers can select among several
 * registered definitions.
 */
package com.lorrovia.bpc.inventory.purpose

import com.garvefen.core.iService.ICustomAttributesService
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class CustomAttributesServiceInjector(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ICustomAttributesService {
    override operator fun invoke(): ICustomAttributesService {
        return scope.get(ICustomAttributesService::class, qualifier, parameters)
    }
}
