/*
 * Supplier that resolves IDnsService from the given Koin scope each time it is called, using the
 * stored qualifier and parameters, either of which may be null.
 */
package com.lorrovia.bpc.inventory.purpose

import com.garvefen.core.iService.IDnsService
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class DnsServiceInjector(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> IDnsService {
    override operator fun invoke(): IDnsService {
        return scope.get(IDnsService::class, qualifier, parameters)
    }
}
